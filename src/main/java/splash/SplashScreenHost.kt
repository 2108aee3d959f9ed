package splash

/**
 * The screen that hosts the splash screen's presenter (the splash screen activity), as the
 * presenter's callbacks reach it.
 */
interface SplashScreenHost
