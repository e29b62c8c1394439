/*
 * Tests that LogonSession answers the logon exchange by writing to its output stream. It feeds the
 * session an auth-start payload, then a challenge request delivered in two reads. The test parses
 * the bytes the session wrote for each step and checks the fields of each reply.
 */
package teltelio;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.junit.Test;

import jconnection.service.ServiceEndpoint;
import jconnection.service.ServiceType;
import jfix.FixConstants;
import obtator.jclient.login.LoginClient;
import obtator.jconnection.InboundProcessor;
import obtator.teltelio.ChallengeAnswer;
import obtator.teltelio.ChallengeRequest;
import obtator.teltelio.SessionContext;

public class LogonSessionTest {

	@Test
	public void challengeAnswerFromSplitPayload() throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// The session writes every reply into out, so the test reads its replies from that stream.
		LogonSession session = new LogonSession(new LoginClient("demo", "demo"), new ServiceEndpoint("h:1"),
				ServiceType.TRADING, out, null, null, new SessionContext(0), null);
		byte[] start = "1234567;0123456789abcdef;7".getBytes(StandardCharsets.US_ASCII);
		// The start payload has three fields separated by semicolons. The first is echoed as the
		// request id and the last as the farm id.
		session.onBytesReceived(start.length, start, FixConstants.AUTH_START);
		assertTrue(out.toString().contains(FixConstants.REQUEST_ID + "=1234567"));
		assertTrue(out.toString().contains(FixConstants.FARM_ID + "=7"));
		// Emptied so the frame read later holds only the reply to the challenge.
		out.reset();
		byte[] challenge = new byte[16];
		for (int i = 0; i < 16; i++) {
			challenge[i] = (byte) i;
		}
		byte[] msg = new ChallengeRequest(challenge, 42).encode();
		// Only the first 4 bytes of the request arrive here. The session must keep them and reply
		// only once the rest arrives in the next call.
		session.onBytesReceived(4, msg, FixConstants.AUTH_BYTES);
		byte[] rest = Arrays.copyOfRange(msg, 4, msg.length);
		session.onBytesReceived(rest.length, rest, FixConstants.AUTH_BYTES);
		byte[] frame = out.toByteArray();
		// ISO_8859_1 maps each byte to one char, so the index of "35=y" in the string is also its
		// byte offset. The content is cut from that field to the end.
		byte[] content = Arrays.copyOfRange(frame, new String(frame, StandardCharsets.ISO_8859_1).indexOf("35=y"), frame.length);
		ChallengeAnswer answer = ChallengeAnswer.parse(InboundProcessor.payloadOf(content));
		// BigInteger(1, ...) reads the digest as unsigned, and toString(16) writes no leading
		// zeros.
		assertEquals("55482f9959131a44e1098e41bc4a0a7e", new BigInteger(1, answer.getDigest()).toString(16));
		assertEquals(42, answer.getSeed());
	}
}
