/*
 * Runs a reader loop on its own thread that takes bytes from a SocketConnection's input stream,
 * mirrors each chunk to an optional pipe and passes it to the connection's InboundProcessor. Each
 * read is limited by the smaller of the socket receive buffer size (capped at 64 KiB) and the
 * processor's free space. The loop sleeps while the processor has no room. End of stream is
 * reported to the connection as a close by the peer, while socket, SSL and other read failures are
 * reported as a broken-socket disconnect. interrupt also closes the stream before setting the
 * thread's interrupt flag.
 */
package obtator.jconnection;

import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.net.SocketException;

import javax.net.ssl.SSLException;

import obtator.iserver.ServerSettings;
import obtator.jutils.Log;
import obtator.jutils.NamedThread;

/**
 * Thread that reads the data from the connection's input stream, hands it to
 * the inbound processor and copies it to an optional pipe.
 */
public class InputReaderThread extends NamedThread {

    private SocketConnection connection;
    private InputStream input;
    /**
     * Taken from the connection once, at construction.
     */
    private InboundProcessor inbound;
    /**
     * Set through setPipe; reset to null after the first failed write, so mirroring stops for the
     * rest of the thread's life.
     */
    private OutputStream pipeOutput;

    /**
     * Upper bound for the read buffer, 64 KiB.
     */
    private static final int maxBufferSize = 65536;
    /**
     * Wait between checks while the inbound processor has no free space.
     */
    private static final int pollDelayMs = 500;

    public void setPipe(final OutputStream pipe) {
        pipeOutput = pipe;
    }

    /**
     * Creates the thread.
     *
     * @param tag          prefix of the thread name
     * @param theConnection the connection which owns the thread
     */
    public InputReaderThread(final String tag, final SocketConnection theConnection) {
        // Thread name is the tag followed by "Listener", for example tag "Main" gives
        // "MainListener".
        super(tag + "Listener");
        connection = theConnection;
        inbound = connection.getInboundProcessor();
        input = connection.getInputStream();
    }

    /**
     * Interrupts the thread, also closes the stream. 
     */
    @Override
    public void interrupt() {
        interruptAndClose(true);
    }

    /**
     * Interrupts the thread; when argument is <code>true</code> closes the stream.
     *
     * @param closeStream when true stream is also closed
     */
    public final void interruptAndClose(final boolean closeStream) {

        try {

            // A failure to close is only logged; the interrupt flag is set either way.
            if (closeStream && input != null) {
                input.close();
            }

        } catch (Exception fail) {
            Log.warning("Could not close input stream");
        }

        super.interrupt();
    }

    /**
     * Main working part of the thread, inherited from {@link NamedThread}.
     */
    @Override
    public void run() {

        byte[] buffer;
        int length = 0;

        try {

            Log.info("Starting");

            // Example: a receive buffer of 131072 bytes is capped to 65536, while 8192 is kept as
            // is.
            int size = connection.getReceiveBufferSize();
            Log.info("Initial listener buffer size is " + size);

            if (size > maxBufferSize) {
                Log.info("Capping listener buffer size at 65536");
                size = maxBufferSize;
            }

            // A size of 0 is taken to mean the connection is already closed, and the thread ends
            // without reading.
            if (size == 0) {
                Log.warning("Connection is already closed");
                Log.warning("Terminating");
                return;
            }

            buffer = new byte[size];

            // Each pass reads one chunk, mirrors it and processes it, until interruption or a
            // break from an error or end of stream.
            while (!isInterrupted()) {

                try {

                    while (true) {
                        if (inbound.getFreeSpace() > 0) {
                            // Reads no more than the processor can hold; with a 65536-byte buffer
                            // and 1000 bytes free, at most 1000 bytes are read.
                            int bytesUnread = Math.min(buffer.length,
                                inbound.getFreeSpace());
                            length = input.read(buffer, 0, bytesUnread);
                            break;
                        }
                        // An interrupt during this sleep raises InterruptedException, which ends
                        // the loop below.
                        Thread.sleep(pollDelayMs); // poll interval

                    }

                    // read returns -1 at end of stream; the connection is told, and no data is
                    // processed for this pass.
                    if (length < 0) {
                        Log.info("Socket for connection " + connection.getName() + " was closed by peer");
                        connection.onClosedByPeer();
                        break;
                    }
                } catch (InterruptedIOException iioe) {
                    Log.info("Interrupted");
                    break;
                } catch (InterruptedException ie) {
                    Log.info("Interrupted");
                    break;
                } catch (SocketException se) {

                    logSocketError(se);

                    connection.handleDisconnect(new DisconnectEvent(connection.getId(), DisconnectReason.DISCONNECT_ON_BROKEN_SOCKET, "recv: " + se, se));
                    break;

                } catch (SSLException se) {

                    Log.trace("SSL Error reading from socket " + connection.getName(), se);

                    connection.handleDisconnect(new DisconnectEvent(connection.getId(), DisconnectReason.DISCONNECT_ON_BROKEN_SOCKET, "recv: " + se, se));
                    break;

                } catch (Exception ex) {

                    Log.error("Error reading from socket " + connection.getName(), ex);

                    connection.handleDisconnect(new DisconnectEvent(connection.getId(), DisconnectReason.DISCONNECT_ON_BROKEN_SOCKET, "recv: " + ex, ex));
                    break;

                }

                // The pipe receives exactly the bytes read in this pass, before the processor sees
                // them.
                if (pipeOutput != null) {
                    try {
                        pipeOutput.write(buffer, 0, length);
                        pipeOutput.flush();
                    } catch (Exception ex) {
                        Log.warning("Error writing to pipe - " + ex);
                        pipeOutput = null;
                    }
                }

                if (inbound == null) {
                    continue;
                }

                // Only the first length bytes of the buffer are valid; the connection is notified
                // before processing starts.
                connection.onDataReceived();
                inbound.process(buffer, length);
            }

        } catch (Exception e) {

            // Failures outside the per-read handling end up here; interruption, either direct or
            // as the cause, is logged at trace, and anything else is logged as an error.
            final boolean interruptedException = (e instanceof InterruptedException
                    || (e.getCause() != null && e.getCause() instanceof InterruptedException));
            if (!interruptedException) {
                Log.error("Error", e);
            } else {
                Log.trace("Error", e);
            }
        }

        Log.info("Terminating");
    }

    /**
     * Logs socket errors.
     *
     * @param se the socket exception
     */
    protected void logSocketError(final SocketException se) {

        String msg;
        // A "socket closed" message, matched without regard to case, is logged at info as a close
        // by another thread rather than as a read error.
        if (se.getLocalizedMessage() != null
                && se.getLocalizedMessage().equalsIgnoreCase("socket closed")) {
            msg = "Socket for connection " + connection.getName() + " was closed by another thread";
            Log.info(msg);
        } else {
            msg = "Error reading from socket " + connection.getName() + " - " + se;

            // connection resets are logged as info only when the server settings ask for it
            if (ServerSettings.getInstance().isQuietConnectionReset()
                    && msg.toLowerCase().indexOf("connection reset") != -1) {
                Log.info(msg);
            } else {
                Log.warning(msg);
            }
        }
    }
}
