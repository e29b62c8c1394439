/*
 * Builds and reads binary farm messages whose header carries the class id and payload length as
 * big-endian ints.
 */
package obtator.teltelio;

import java.nio.ByteBuffer;

/**
 * A binary farm message: class id (4 bytes), payload length (4 bytes), payload.
 */
public class MessageEncoder
{
	public static final int HEADER_SIZE = 8;

	private final int classId;
	private final byte[] payload;

	public MessageEncoder(int classId, byte[] payload)
	{
		this.classId = classId;
		this.payload = payload;
	}

	public byte[] encode()
	{
		return ByteBuffer.allocate(HEADER_SIZE + payload.length).putInt(classId).putInt(payload.length).put(payload).array();
	}

	public static int readClassId(byte[] data)
	{
		// Needs at least four bytes; the length field is not read.
		return ByteBuffer.wrap(data, 0, 4).getInt();
	}
}
