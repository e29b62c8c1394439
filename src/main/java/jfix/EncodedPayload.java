package jfix;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

/**
 * A raw auth payload as a frame of its own (type x), so that it can be written
 * to the stream as it is.
 */
public class EncodedPayload
{
	private final byte[] payload;

	public EncodedPayload(byte[] payload)
	{
		this.payload = payload;
	}

	public byte[] toBytes()
	{
		byte[] type = (FixConstants.MSG_TYPE + "=" + FixConstants.AUTH_RAW + FixConstants.Vc).getBytes(StandardCharsets.US_ASCII);
		String length = Integer.toString(type.length + payload.length);
		while (length.length() < 4)
			length = "0" + length;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.writeBytes(("8=1" + FixConstants.Vc + "9=" + length + FixConstants.Vc).getBytes(StandardCharsets.US_ASCII));
		out.writeBytes(type);
		out.writeBytes(payload);
		return out.toByteArray();
	}
}
