package content;

/**
 * What the drawer's content panel shows beside the menu; a null content means the panel is empty.
 */
public interface DrawerContent {
    /**
     * The fragment the panel shows for this content.
     */
    FragmentProvider fragmentProvider();
}
