/*
 * Collects the received bytes in a 1 MiB buffer and cuts whole frames from its start, one after
 * another. Each frame's type and content go to the listener. A partial frame stays in the buffer
 * until more bytes arrive. The buffer is guarded by the object lock, but the listener runs outside
 * it.
 */
package obtator.jconnection;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.function.BiConsumer;

import jfix.FixConstants;

/**
 * Cuts the received bytes into frames (8=1, 9=length, then the content) and
 * hands each frame's message type and content to its listener.
 */
public class InboundProcessor {

	/**
	 * 1 << 20 is 1,048,576 bytes, the most that can wait in the buffer at once.
	 */
	private final byte[] buffer = new byte[1 << 20];
	private final BiConsumer<String, byte[]> listener;
	private int count;

	public InboundProcessor(BiConsumer<String, byte[]> listener) {
		this.listener = listener;
	}

	public synchronized int getFreeSpace() {
		return buffer.length - count;
	}

	public void process(byte[] data, int length) {
		synchronized (this) {
			// No room check here: a length above getFreeSpace makes arraycopy throw.
			System.arraycopy(data, 0, buffer, count, length);
			count += length;
		}
		byte[] content;
		// Loops, so a single read that holds several frames delivers all of them.
		while ((content = nextFrame()) != null) {
			listener.accept(typeOf(content), content);
		}
	}

	private synchronized byte[] nextFrame() {
		int first = indexOf(FixConstants.Vc, 0);
		int second = first < 0 ? -1 : indexOf(FixConstants.Vc, first + 1);
		// Fewer than two FixConstants.Vc separators so far means the header is incomplete, so it
		// waits for more bytes.
		if (second < 0) {
			return null;
		}
		String version = new String(buffer, 0, first, StandardCharsets.US_ASCII);
		String length = new String(buffer, first + 1, second - first - 1, StandardCharsets.US_ASCII);
		// Anything other than the 8= and 9= header at the buffer start is an error.
		if (!version.startsWith("8=") || !length.startsWith("9=")) {
			throw new IllegalStateException("not a frame: " + version + " " + length);
		}
		int start = second + 1;
		// With the header "8=1" and "9=12", the content is the 12 bytes after the second
		// separator: end is second + 1 + 12.
		int end = start + Integer.parseInt(length.substring(2));
		if (end > count) {
			return null;
		}
		byte[] content = Arrays.copyOfRange(buffer, start, end);
		// Moves the rest to the front, so the next frame starts at index 0.
		System.arraycopy(buffer, end, buffer, 0, count - end);
		count -= end;
		return content;
	}

	private int indexOf(char c, int from) {
		for (int i = from; i < count; i++) {
			if (buffer[i] == c) {
				return i;
			}
		}
		return -1;
	}

	/** The message type: the value of the 35= field that starts the content. */
	public static String typeOf(byte[] content) {
		int end = 0;
		while (end < content.length && content[end] != FixConstants.Vc) {
			end++;
		}
		// Skips the 3 bytes of "35=" and reads up to the first separator: "35=A" followed by a
		// separator gives "A". The max keeps a short content from giving a negative length.
		return new String(content, 3, Math.max(0, end - 3), StandardCharsets.US_ASCII);
	}

	/** The bytes of an auth frame after its 35= field and, where it has one, its 50= field. */
	public static byte[] payloadOf(byte[] content) {
		int start = skipField(content, 0);
		// For "35=X", a separator, "50=Y", a separator and then the payload, both fields are
		// skipped. 50= is skipped only if more bytes follow its prefix.
		if (content.length > start + 3 && content[start] == '5' && content[start + 1] == '0' && content[start + 2] == '=') {
			start = skipField(content, start);
		}
		return Arrays.copyOfRange(content, start, content.length);
	}

	private static int skipField(byte[] content, int from) {
		int i = from;
		while (i < content.length && content[i] != FixConstants.Vc) {
			i++;
		}
		// The position just after the separator, or the content length if there is none.
		return Math.min(i + 1, content.length);
	}
}
