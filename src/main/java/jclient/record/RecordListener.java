package jclient.record;

import java.util.List;

import jclient.RecordUpdate;

/**
 * A subscriber told of each change of a record.
 */
public interface RecordListener extends RecordSubscriber {

	List getFields();

	boolean keepAliveAllowed();

	void onRecordChanged(RecordUpdate update);
}
