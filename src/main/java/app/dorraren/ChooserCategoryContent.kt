package app.dorraren

/**
 * The content of one chooser section as it is built: the group of instances it stands for
 * ([locationData]) and its root category ([items]).
 */
class ChooserCategoryContent : LocationDataHolder()
