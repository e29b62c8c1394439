/*
 * A menu offering ascending, descending or combined sorting on a sidecar scanner column. updateFor
 * must run before applySort, because it stores the view, template, column and available sorts that
 * applySort reads. It also hides the menu when an argument is null, the feature gate is off, or no
 * item would show. applySort writes the chosen sorts onto the template's matching column and hands
 * the template to TemplateApplier.
 */
package scanner.sidecar;

import javax.swing.JMenu;

import jclient.AppContext;

import jcolumn.Column;

import scanner.Columns;
import scanner.sidecar.vehicle.ScannerSortList;
import scanner.sidecar.vehicle.SidecarScannerTemplate;
import scanner.sidecar.vehicle.SortType;

import trader.common.tag.Tags;

@SuppressWarnings ("serial")
public class SortMenu extends JMenu {

	private final SortMenuItem		ascItem;
	private final SortMenuItem		descItem;
	private final SortMenuItem		bothItem;
	private SidecarScannerTemplate				template;
	private ScannerSortList								sorts;
	private jcolumn.Column						column;
	private SidecarView				sidecarView;

	public SortMenu() {
		super(Tags.SORT.text() );
		ascItem = new SortMenuItem(this, SortType.ASC);
		descItem = new SortMenuItem(this, SortType.DESC);
		bothItem = new SortMenuItem(this, SortType.BOTH);
		add(ascItem);
		add(descItem);
		add(bothItem);
	}

	public void updateFor( final SidecarView sidecarView, final SidecarScannerTable table, final jcolumn.Column column) {
		if (sidecarView == null || table == null || column == null) {
			setVisible(false);
			return;
		}
		if (!FeatureGate.isEnabled() ) {
			setVisible(false);
			return;
		}
		final int columnId = column.getId();

		this.sidecarView = sidecarView;
		template = sidecarView.getScanner().getSettings().getTemplate();
		this.column = column;
		sorts = AppContext.getInstance().getScannerManager().getSortProvider().getAvailableSorts(template, column);
		final ScannerSortList templateSorts = this.template.getSorts();

		setVisible( !sorts.isEmpty() );

		setText(( Tags.SORT_BY.text()) + " " + this.column.getDisplayName());
		if (isVisible()) {
			final boolean asc = sorts.hasType(SortType.ASC);
			final boolean desc = sorts.hasType(SortType.DESC);
			final boolean both = asc && desc;
			// When the template's only sort is already this column ascending, the ascending item
			// is hidden so the current sort is not offered again. For example, with template sorts
			// {5 ASC} and column 5, ascending is hidden while descending can still show.
			ascItem.setVisible(asc && (templateSorts.size() != 1 || !templateSorts.contains( columnId, SortType.ASC)));
			descItem.setVisible(desc && (templateSorts.size() != 1 || !templateSorts.contains( columnId, SortType.DESC)));
			// The combined item needs both directions to be available.
			bothItem.setVisible(both);
		} else {
			ascItem.setVisible(false);
			descItem.setVisible(false);
			bothItem.setVisible(false);
		}

		// If every item ended up hidden, the menu itself is hidden too.
		if (!ascItem.isVisible() && !descItem.isVisible() && !bothItem.isVisible()) {
			setVisible(false);
		}

	}

	void applySort(final SortType sortType) {
		// A non-editable template is left untouched.
		if (!template.isEditable()) return;
		final Columns columns = template.getConfiguration().getColumns();
		columns.reset();
		final ScannerSortList tmpSorts = new ScannerSortList();
		if (SortType.BOTH.equals(sortType)) {
			tmpSorts.addAll(sorts);
		} else {
			tmpSorts.add(sorts.getByType(sortType));
		}
		// The column must be present in the template's columns, since the result of findById is
		// used directly.
		columns.findById( column.getId()).setSorts(tmpSorts);
		template.setColumns(columns);
		// Only the combined choice adds more than one sort, and each time it is applied it flips
		// the template's reversed flag.
		if (tmpSorts.size() > 1) {
			template.setReversed( ! template.isReversed() );
		}
		TemplateApplier.apply(sidecarView, template);
	}
}
