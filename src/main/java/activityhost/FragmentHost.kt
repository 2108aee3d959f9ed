package activityhost

/** The activity that hosts a screen's fragments (and holds their controllers). */
typealias FragmentHost = androidx.fragment.app.FragmentActivity
