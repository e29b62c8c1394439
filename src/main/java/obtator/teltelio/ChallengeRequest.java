/*
 * Holds the server's password challenge, 16 bytes and a 4-byte seed after the 8-byte message
 * header; parse reads that layout and encode writes it.
 */
package obtator.teltelio;

import java.nio.ByteBuffer;

/**
 * The server's password challenge (class 1691): 16 random bytes and a seed
 * that the answer must carry back.
 */
public class ChallengeRequest
{
	public static final int CLASS_ID = 1691;
	private static final int SIZE = 16;

	private byte[] challenge;
	private int seed;

	public ChallengeRequest()
	{
	}

	public ChallengeRequest(byte[] challenge, int seed)
	{
		this.challenge = challenge;
		this.seed = seed;
	}

	public boolean parse(int length, byte[] data, int offset)
	{
		// Needs the header plus 20 payload bytes past offset, so offset 0 needs a length of at
		// least 28; shorter input leaves the fields unchanged.
		if (length < offset + MessageEncoder.HEADER_SIZE + SIZE + 4)
			return false;
		ByteBuffer in = ByteBuffer.wrap(data, offset + MessageEncoder.HEADER_SIZE, SIZE + 4);
		challenge = new byte[SIZE];
		in.get(challenge);
		seed = in.getInt();
		return true;
	}

	public byte[] getChallenge()
	{
		return challenge;
	}

	public int getSeed()
	{
		return seed;
	}

	public byte[] encode()
	{
		return new MessageEncoder(CLASS_ID, ByteBuffer.allocate(SIZE + 4).put(challenge).putInt(seed).array()).encode();
	}
}
