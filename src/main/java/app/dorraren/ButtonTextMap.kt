package app.dorraren

/**
 * What a chooser item is loaded through: the chooser engine ([ConfigurationManager]), whose
 * controller runs the load.
 */
interface ButtonTextMap
