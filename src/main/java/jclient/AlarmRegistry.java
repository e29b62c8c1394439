/*
 * Keeps pending alarms from the session settings in a map keyed by order id, function id and
 * account alias, and binds each alarm to its order record once that record is known. refresh loads
 * every alarm from the settings and then binds and drops those whose orders can already be found.
 * onRecordChanged does the same for one record as it changes. An alarm whose order cannot be found
 * stays in the map until a matching record arrives.
 */
package jclient;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import jclient.record.AlarmLink;
import jclient.record.RecordData;
import jclient.record.RecordValue;
import jcomb.AccountKey;
import jfix.Alias;
import jsetting.ArAlarms;

class AlarmRegistry {

    public AppContext context() {
        return AppContext.instance();
    }

    public AlarmRegistry() {
        // instatiate the registry
    }

    /**
     * Loading must come first so that pruning sees the alarms just read from the settings.
     */
    public void refresh() {
        // add shared collection of alarms
        loadAlarms();

        // remove alarms whose orders are known
        pruneStale();
    }

    public void onRecordChanged(final OrderRecord or) {
        String alias = (or.account() != null)
                ? or.account().profile().alias()
                : null;

        AlarmKey ak = AlarmRegistry.createKey(
                or.orderId(),
                or.functionId(),
                alias);

        // The entry is dropped whenever an alarm exists for the key, even when the record's link
        // already held an alarm and nothing new was bound.
        if (processAlarm(or, ak)) {
            registry.remove(ak);
        }
    }

    private void loadAlarms() {
        // loop thru the alarms in the shared collection
        ArAlarms alarms = context().session().settings()
                .alarms();

        for (int i = 0; i < alarms.size(); i++) {
            Alarms alarm = alarms.get(i);
            if (alarm == null) {
                jutils.Log.warning("null alarm in collection [" + alarms + "] at [" + i + "]"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                continue;
            }

            // Alarms with equal keys replace one another, so the last one in the collection wins.
            AlarmKey ak = AlarmRegistry.createKey(
                    alarm.orderId(),
                    alarm.functionId(),
                    alarm.accountAlias());

            // add the alarm
            registry.put(ak, alarm);
        }
    }

    private void pruneStale() {
        Set keys = registry.keySet();
        Iterator iter = keys.iterator();

        // Removal goes through the iterator, because removing from the map directly while walking
        // its key set would break the iteration.
        while (iter.hasNext()) {
            AlarmKey ak = (AlarmKey) iter.next();

            OrderRecord or = context().orders().find(ak);

            if (or == null) {
                continue;
            }

            // remove once processed
            if (processAlarm(or, ak)) {
                iter.remove();
            }
        }
    }

    /**
     * Returns true whenever the registry holds an alarm for the key, bound or not; binding runs
     * only while the record's link has no alarm, so a second call for the same record binds
     * nothing.
     */
    private boolean processAlarm(final OrderRecord or, AlarmKey ak) {
        // find the alarm
        Alarms alarm = (Alarms) registry.get(ak);

        // process it
        boolean alarmPresent = false;

        if (alarm != null) {
            alarmPresent = true;

            AlarmLink link = or
                    .recordData()
                    .alarmLink();

            if (link.alarm() == null) {
                alarm.setOrder(or);
                link.setAlarm(alarm);

                or
                    .recordData()
                    .update(alarm.value(), RecordData.ALARM);

                alarm.setAmount(
                        or.recordData().convert(
                                (RecordValue) alarm.value()));
            }
        }

        return alarmPresent;
    }

    private static AlarmKey createKey(int orderId, String orderFunctionId, String alias) {
        AccountKey acct = (alias != null)
                ? new AccountKey(new Alias(alias), null)
                : null;

        return new AlarmKey(
                orderId,
                orderFunctionId,
                acct);
    }

    private final Map registry = new HashMap();

} // jclient.AlarmRegistry
