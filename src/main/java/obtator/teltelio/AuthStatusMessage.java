/*
 * Reads and writes the one-byte verdict on a challenge answer, framed by MessageEncoder.
 */
package obtator.teltelio;

/**
 * The server's verdict on the challenge answer (class 1693).
 */
public class AuthStatusMessage
{
	public static final int CLASS_ID = 1693;

	private boolean valid;

	public boolean parse(int length, byte[] data, int offset)
	{
		// Fails when no byte lies at offset; any byte but 1 reads as invalid.
		if (length <= offset)
			return false;
		valid = data[offset] == 1;
		return true;
	}

	public boolean isValid()
	{
		return valid;
	}

	public static byte[] encode(boolean valid)
	{
		return new MessageEncoder(CLASS_ID, new byte[] { (byte) (valid ? 1 : 0) }).encode();
	}
}
