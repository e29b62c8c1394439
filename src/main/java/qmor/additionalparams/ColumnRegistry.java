package qmor.additionalparams;

import jattrib.attribs.PostOnly;
import jattrib.attribs.PricePrecautionaryPct;
import jattrib.attribs.PricePrecautionaryTicks;
import jattrib.attribs.pricecap.BypassPriceCap;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import jcolumn.Column;
import jcolumn.ColumnType;
import jcolumn.ColumnTypes;
import jcolumn.OrderColumns;

/**
 * Read-only list of columns: priority ids first in their fixed order, then the rest by ascending
 * id, with excluded ids dropped.
 */
public class ColumnRegistry extends AbstractList
{
private final ArrayList items;
private final Set ids = new HashSet();

/**
 ** Returns the ids of the registered columns.
 **/

public Set getIds() { return ids; }

/**
 ** Registry of columns. Singleton; access with reference
 ** to 'instance' field.
 **/

private static ColumnRegistry instance; 

/**
 ** Singleton. Permits access to registry of columns.
 ** Returns instance.
 **/

public static ColumnRegistry getInstance()
 {
  // Null until initialize() has run.
  return instance;
 }

private ColumnRegistry()
 {
  ArrayList columns = collectColumns();
  // The LinkedHashMap keeps sorted order. A later column with the same id replaces the value but
  // keeps the first position.
  Map others = indexByKey(columns, EXCLUDED_IDS);

  items = new ArrayList(others.size());
  // Priority columns are taken out of the map, so each appears only once.
  List ordered = extractOrdered(others, PRIORITY_IDS);
  items.addAll(ordered);
  items.addAll(others.values());

  for (Iterator it = items.iterator(); it.hasNext();)
   {
    Column column = (Column)it.next();
    // getIds returns this live set, holding boxed Integer ids.
    ids.add(column.getId());
   }
 } // ColumnRegistry()

public static void initialize()
 {
  // Each call builds a new registry. References to the old instance keep the old one.
  instance = new ColumnRegistry();
 }

/**
 * Ids for added parameter columns count up from here: 100000, then 100001.
 */
private static final int BASE_ID = 100_000;

// Ids of the columns placed first, in this order.

private static final int[] PRIORITY_IDS = {3294, 3180, 3100, 3110, 3120, 3190, 3642};

// Ids of the columns left out of the registry.
private static final Set EXCLUDED_IDS = new HashSet(Arrays.asList(3304, 3029));

private ArrayList collectColumns()
 {
  // Sorting by id first makes the non-priority columns come out ascending.
  ArrayList list = new ArrayList(OrderColumns.ALL);
  list.addAll(createDefaultColumns());

  Collections.sort(list, new ColumnComparator());
  return list;
 }

public Column getColumn(int index)
 { return (Column)items.get(index); }

public int size() { return items.size(); }

public Iterator iterator()
 { return items.iterator(); }

public Object get(int index)
 { return getColumn(index); }

/**
 ** Returns map: id of column 'c' -> column 'c', for
 ** all columns from 'list', where the id is not in 'excluded'.
 **/

private static Map indexByKey(Collection list, Set excluded)
 {
  Map result = new LinkedHashMap();
  for (Iterator it = list.iterator(); it.hasNext();)
   {
    Column column = (Column)it.next();
    // Ids are boxed to Integer, so they match the Integer entries of 'excluded'.
    if (!excluded.contains(column.getId()))
      result.put(column.getId(), column);
   }
  return result;
 }

/**
 ** Removes mappings for ids in 'ids' from 'map',
 ** add to resulting list, in the same order.
 **/

private static List extractOrdered(Map map, int[] ids)
 {
  List result = new ArrayList();
  // Priority ids not present in the map are skipped.
  for (int id : ids)
   {
    Column column = (Column)map.remove(id);
    if (column != null)
      result.add(column);
   }
  return result;
 }

/**
 ** Additional parameter columns.
 **/

private static List createDefaultColumns()
 {
  List result = new ArrayList();
  int seq = BASE_ID;

  ColumnType type = ColumnTypes.PARAMETER;

  // No id is set here for this column.
  result.add(new ReceiptTimeParameterColumn());

  Column virtualColumn = new PostOnlyColumn(PostOnly.INSTANCE, type);
  virtualColumn.setId(seq++);
  result.add(virtualColumn);

  virtualColumn = new BypassPriceCapColumn(BypassPriceCap.INSTANCE, type);
  virtualColumn.setId(seq++);
  result.add(virtualColumn);

  virtualColumn = new PrecautionaryTicksColumn(PricePrecautionaryTicks.INSTANCE, type);
  // These two take fixed ids instead of the sequence.
  virtualColumn.setId(3372);
  result.add(virtualColumn);

  virtualColumn = new PrecautionaryPercentColumn(PricePrecautionaryPct.INSTANCE, type);
  virtualColumn.setId(3373);
  result.add(virtualColumn);

  return result;

 } // createDefaultColumns()

} // End ColumnRegistry.
