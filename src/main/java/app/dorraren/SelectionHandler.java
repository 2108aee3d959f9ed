/*
 * Applies a selection to the configuration store and refreshes the toolbox when the selection
 * changes. The received entries are copied into a list and passed to trySelect. If trySelect
 * reports no change, nothing else happens. Otherwise the toolbox types to pass are collected, and
 * runExcluding is called with both flags set to whether the selection is now empty.
 */
package app.dorraren;

import app.configuration.selection.ConfigurationStore;
import app.configurator2.ToolboxPresenter;
import app.configurator2.ToolboxType;
import com.talrerel.osmose.core.model.objects.runtime.Configuration;
import io.reactivex.rxjava3.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Arrays;

public final class SelectionHandler implements Consumer<cb.b_2> {

	public final ChooserPresenter presenter;

	public SelectionHandler(final ChooserPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void accept(
			final cb.b_2 selection
	) {
		Intrinsics.checkNotNullParameter(selection, "selection");
		final ChooserPresenter presenter = this.presenter;
		final ConfigurationStore configuration = presenter.configurationStore;
		final ArrayList list1 = new ArrayList();
		// selection.b is the count of entries read. Entries 0 up to b minus 1 are copied, each
		// through selection.get.
		final int size = selection.b;
		for (int index = 0; index < size; ++index) {
			final Object next = selection.get(index);
			// A null entry fails here, before anything reaches the store.
			Intrinsics.checkNotNullExpressionValue(next, "array[index]");
			list1.add(next);
		}
		// Returns whether the selection changed. Only a change leads to the toolbox update below.
		final boolean hasChanged = configuration.trySelect(list1, true, false);
		if (!hasChanged) {
			return;
		}
		final ArrayList list2 = new ArrayList();
		final ConfigurationStore configurationStore = presenter.configurationStore;
		final Configuration configuration2 = configurationStore.selectionModel.getCurrentConfiguration();
		final ToolboxPresenter toolboxPresenter = presenter.toolbox;
		// CONFIGURATION is added when the toolbox reports the current configuration as selected.
		if (toolboxPresenter.isConfigurationSelected(configuration2)) {
			list2.add(ToolboxType.CONFIGURATION);
		}
		// CATALOG_REPLACE is added when the current instance is a replacement.
		if (configurationStore.currentInstance.isReplacement()) {
			list2.add(ToolboxType.CATALOG_REPLACE);
		}
		// Both boolean arguments receive the same value. For example, a replacement instance with
		// an empty selection gives runExcluding(true, true, CATALOG_REPLACE).
		final boolean active = configurationStore.selectionModel.getSelectedItems().isEmpty();
		final ToolboxType[] array = (ToolboxType[]) list2.toArray(new ToolboxType[0]);
		toolboxPresenter.runExcluding(active, active, Arrays.copyOf(array, array.length));
	}
}
