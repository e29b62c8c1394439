package trader.exercise.table;

import jcolumn.sort.Sorter;

class SortDefaults {

   /** No sort column: rows keep the order they came in. */
   static final Sorter defaultSorter = new Sorter();
}
