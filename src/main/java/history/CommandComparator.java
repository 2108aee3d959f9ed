package history;

/** Tells whether two history commands are the same step (same command, or same kind and name). */
public final class CommandComparator {
    private CommandComparator() {
    }

    public static boolean sameCommand(Command first, Command second) {
        if (first == second) {
            return true;
        }
        return second != null && first.getClass() == second.getClass()
            && (first.name == null ? second.name == null : first.name.equals(second.name));
    }
}
