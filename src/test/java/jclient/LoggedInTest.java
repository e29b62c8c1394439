package jclient;

import static jclient.ProgramFixture.*;

import org.junit.AfterClass;
import org.junit.BeforeClass;

import stubs.StubServer;

/** Tests of one program, started against the stand-in and logged in as demo for the whole class. */
public abstract class LoggedInTest {

	protected static StubServer server;

	@BeforeClass
	public static void start() throws Exception {
		server = startLoggedIn("demo", "demo");
	}

	@AfterClass
	public static void stop() throws Exception {
		QuoteFixture.stopProgram();
		server.stop();
	}
}
