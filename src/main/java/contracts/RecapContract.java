package contracts;

/**
 * The presenter of the recap's configuration list, as the list and its adapter hold it (see
 * {@link presenters.RecapPresenter}).
 */
public interface RecapContract {
}
