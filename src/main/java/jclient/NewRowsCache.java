/*
 * Keeps NewRowEntry objects keyed by order id, each holding an order record and its row key, so
 * that rows built for those records can later be found or removed through the table manager. A
 * read-write lock guards the map: lookups take the read lock, and insertions and removals take the
 * write lock. A PeriodicTask named NewRowsCleaner is built with a 60-second interval and a
 * NewRowsCleanTask, and cleanExpired drops the entries that report themselves expired. Records are
 * matched by identity, not by equals.
 */
package jclient;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import jutils.PeriodicTask;

/**
 * Caches entries for new, not-yet-visible rows in the order tables.<br>
 */
public class NewRowsCache {

    private static final int CLEAN_INTERVAL_MS = 60000;
    static final int MAX_AGE_MS = 120000;

    private final Map rows = new HashMap();
    private final ReadWriteLock lock = new ReentrantReadWriteLock();
    private final PeriodicTask cleaner = new PeriodicTask("NewRowsCleaner",
            CLEAN_INTERVAL_MS, new NewRowsCleanTask(this));

    private AppContext getApp() {
        return AppContext.getInstance();
    }

    /**
     * Removes expired entries.
     */
    void cleanExpired() {
        // Iterator.remove drops entries while the map is being walked under the write lock.
        this.lock.writeLock().lock();
        for (Iterator it = this.rows.entrySet().iterator(); it.hasNext();) {
            NewRowEntry entry = (NewRowEntry) ((Map.Entry) it.next()).getValue();
            if (entry.isExpired()) {
                it.remove();
            }
        }
        lock.writeLock().unlock();
        // Starts the cleaner if it is not running.
        if (!cleaner.isRunning())
            cleaner.setRunning(true);
    }

    /**
     * Adds a new cache entry or updates the existing one. Does nothing if the
     * key is null or invalid.
     */
    public void put(RowKey key, OrderRecord record) {
        // Keys with a table id or an order id of -1 or less are not cached.
        if (key == null)
            return;
        if (key.getTableId() <= -1)
            return;
        if (key.getOrderId() <= -1)
            return;

        lock.readLock().lock();
        // The map is keyed by order id alone, so two keys with the same order id but different
        // tables share one entry.
        NewRowEntry entry = (NewRowEntry) rows.get(key.getOrderId());
        lock.readLock().unlock();

        // An existing entry keeps its original key and only takes the new record.
        if (entry != null) {
            entry.record = record;
            return;
        }

        lock.writeLock().lock();
        rows.put(key.getOrderId(), new NewRowEntry(record, key));
        lock.writeLock().unlock();
    }

    public void removeByOrder(RowContext row) {
        lock.readLock().lock();
        // The order is looked up first, so the write lock is taken only when an entry exists.
        NewRowEntry entry = (NewRowEntry) rows.get(row.getOrderId());
        lock.readLock().unlock();

        if (entry == null)
            return;

        lock.writeLock().lock();
        rows.remove(Integer.valueOf(row.getOrderId()));
        lock.writeLock().unlock();
    }

    /**
     * @return true if there is at least one currently visible row matching one
     * of the given records.<br>
     * Otherwise false.
     */
    public boolean containsAny(Collection records) {
        boolean result = false;
        // An empty collection gives false without taking the lock.
        if (!records.isEmpty()) {
            this.lock.readLock().lock();
            // For each record, every entry is scanned. A match counts only if the table manager
            // still finds a row for the entry's key and that row holds the order id. The labelled
            // break ends both loops at the first such hit.
            search: for (Iterator it = records.iterator(); it.hasNext();) {
                OrderRecord record = (OrderRecord) it.next();

                for (Iterator itEntries = this.rows.values().iterator(); itEntries.hasNext();) {
                    final NewRowEntry entry = (NewRowEntry) itEntries.next();
                    if (entry.record == record) {
                        CustomTableRow componentRow = this.getApp().getTableManager()
                                .findTableRow(entry.key);
                        if (componentRow != null
                                && componentRow.indexOfOrder(entry.key.getOrderId(), false) != -1) {
                            result = true;
                            break search;
                        }
                    }
                }
            }

            this.lock.readLock().unlock();
        }

        return result;
    }

    @Override
    public String toString() {
        StringBuilder result = new StringBuilder();
        this.lock.readLock().lock();
        // Lists one entry per line, using each entry's own toString.
        for (Iterator it = this.rows.entrySet().iterator(); it.hasNext();) {
            Map.Entry entry = (Map.Entry) it.next();
            if (result.length() > 0) {
                result.append("\n");
            }
            result.append(entry.getValue());
        }
        lock.readLock().unlock();
        return result.toString();
    }

    /**
     * Removes the table row of the first cached entry that belongs to the
     * given record.
     */
    public void removeRow(OrderRecord record) {
        if (record == null) {
            return;
        }

        this.lock.readLock().lock();
        for (Iterator it = this.rows.values().iterator(); it.hasNext();) {
            final NewRowEntry entry = (NewRowEntry) it.next();
            if (entry.record == record) {
                // The read lock is released before the table manager is called, and the method
                // returns at the first matching entry, so any later entries for the same record
                // keep their rows.
                lock.readLock().unlock();
                TableRowModel rem = this.getApp().getTableManager()
                        .findRowModel(entry.key);
                if (rem != null) {
                    this.getApp().getTableManager().removeRowModel(rem);
                }
                return;
            }
        }
        lock.readLock().unlock();
    }

    /**
     * Remove any rows matching any of the given records
     */
    public void removeRows(Collection records) {
        if (records.isEmpty()) {
            return;
        }

        // Unlike removeRow, this removes the row of every entry that matches any of the records,
        // and the whole pass holds the write lock.
        this.lock.writeLock().lock();
        // iterate over a copy of the cached entries
        Collection mapEntriesCopy = new ArrayList(rows.values());
        for (Iterator it = records.iterator(); it.hasNext();) {
            OrderRecord record = (OrderRecord) it.next();

            for (Iterator itEntries = mapEntriesCopy.iterator(); itEntries.hasNext();) {
                final NewRowEntry entry = (NewRowEntry) itEntries.next();
                if (entry.record == record) {
                    TableRowModel rem = this.getApp().getTableManager()
                            .findRowModel(entry.key);
                    if (rem != null) {
                        this.getApp().getTableManager().removeRowModel(rem);
                    }
                }
            }
        }

        lock.writeLock().unlock();
    }
}
