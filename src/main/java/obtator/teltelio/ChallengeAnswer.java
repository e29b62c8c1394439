package obtator.teltelio;

import java.nio.ByteBuffer;
import java.util.Arrays;

/**
 * The answer to the password challenge (class 1692): the MD5 answer and the
 * seed of the challenge.
 */
public class ChallengeAnswer
{
	public static final int CLASS_ID = 1692;

	private final byte[] digest;
	private final int seed;

	public ChallengeAnswer(byte[] digest, int seed)
	{
		this.digest = digest;
		this.seed = seed;
	}

	public byte[] getAnswer()
	{
		return ByteBuffer.allocate(digest.length + 4).put(digest).putInt(seed).array();
	}

	/** Reads an encoded answer message; null when it is none. */
	public static ChallengeAnswer parse(byte[] data)
	{
		if (data.length < MessageEncoder.HEADER_SIZE + 20 || MessageEncoder.readClassId(data) != CLASS_ID)
			return null;
		byte[] digest = Arrays.copyOfRange(data, MessageEncoder.HEADER_SIZE, MessageEncoder.HEADER_SIZE + 16);
		return new ChallengeAnswer(digest, ByteBuffer.wrap(data, MessageEncoder.HEADER_SIZE + 16, 4).getInt());
	}

	public byte[] getDigest()
	{
		return digest;
	}

	public int getSeed()
	{
		return seed;
	}
}
