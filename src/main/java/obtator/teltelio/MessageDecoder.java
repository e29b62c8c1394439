package obtator.teltelio;

import java.nio.charset.StandardCharsets;

public class MessageDecoder
{
	/** The farm message of a binary message: its payload as text. */
	public FarmMessage decode(byte[] data)
	{
		int start = Math.min(MessageEncoder.HEADER_SIZE, data.length);
		return new FarmMessage(new String(data, start, data.length - start, StandardCharsets.UTF_8));
	}
}
