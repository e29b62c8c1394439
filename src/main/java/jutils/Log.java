package jutils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The program's log, written to the standard error stream, with the small
 * string and object helpers that go with it.
 */
public class Log
{
	private static final SimpleDateFormat TIME = new SimpleDateFormat("HH:mm:ss.SSS");

	protected static synchronized void write(String level, String message, Throwable t)
	{
		System.err.println(TIME.format(new Date()) + " " + level + " [" + Thread.currentThread().getName() + "] " + message);
		if (t != null)
			t.printStackTrace();
	}

	public static void debug(String message)
	{
		if (Boolean.getBoolean("jclient.debug"))
			write("DEBUG", message, null);
	}

	public static void trace(String message)
	{
		debug(message);
	}

	public static void trace(String message, Throwable t)
	{
		write("TRACE", message + " - " + t, null);
	}

	public static void info(String message)
	{
		write("INFO", message, null);
	}

	public static void warn(String message)
	{
		write("WARN", message, null);
	}

	public static void warn(String message, Throwable t)
	{
		write("WARN", message, t);
	}

	public static void warning(String message)
	{
		warn(message);
	}

	public static void alert(String message)
	{
		write("ALERT", message, null);
	}

	public static void error(Throwable t)
	{
		write("ERROR", String.valueOf(t), t);
	}

	public static void error(String message, Throwable t)
	{
		write("ERROR", message, t);
	}

	public static void logException(Throwable t)
	{
		error(t);
	}

	public static boolean isEmpty(String s)
	{
		return s == null || s.length() == 0;
	}

	public static boolean isNull(Object o)
	{
		return o == null;
	}

	public static void error(String message)
	{
		write("ERROR", message, null);
	}

	/** Runs the task on the event thread, after the events already queued. */
	public static void invokeLater(Runnable task)
	{
		javax.swing.SwingUtilities.invokeLater(task);
	}

	public static void invokeLater(String label, Runnable task)
	{
		debug(label);
		invokeLater(task);
	}

	public static java.awt.Window getWindow(java.awt.Component c)
	{
		return javax.swing.SwingUtilities.getWindowAncestor(c);
	}

	public static boolean isValid(double value)
	{
		return !Double.isNaN(value) && value != Double.MAX_VALUE;
	}

	public static boolean isValidSize(long size)
	{
		return size > 0 && size < Integer.MAX_VALUE;
	}

	public static boolean isUnset(double value)
	{
		return value == Double.MAX_VALUE;
	}

	public static boolean isNotEmpty(String s)
	{
		return !isEmpty(s);
	}

	public static boolean isBlank(String s)
	{
		return s == null || s.trim().isEmpty();
	}

	/** Whether the window opacity falls back to the pane's: never where window opacity is not there. */
	public static boolean isEnabled()
	{
		return false;
	}

	/** A platform without translucent windows animates by layout only. */
	public static boolean isAlternatePlatform()
	{
		java.awt.GraphicsDevice d = java.awt.GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice();
		return !d.isWindowTranslucencySupported(java.awt.GraphicsDevice.WindowTranslucency.TRANSLUCENT);
	}

	/** A label as a table shows it: the text without the markup of a line break. */
	public static String format(String text)
	{
		return text == null ? null : text.replace("\n", " ");
	}

	public static String nullToEmpty(String s)
	{
		return s == null ? "" : s;
	}

	public static void runLater(Runnable task)
	{
		invokeLater(task);
	}

	public static void runInSwing(Runnable task)
	{
		runLater(task);
	}

	public static java.util.List asList(Object[] items)
	{
		return java.util.Arrays.asList(items);
	}

	/** An HTML link whose description is its index. */
	public static String link(int index, String label)
	{
		return "<a href=\"" + index + "\">" + label + "</a>";
	}

	public static String html(String text)
	{
		return "<html>" + text + "</html>";
	}

	/** The text with its %s filled in. */
	public static String format(String text, Object[] args)
	{
		return String.format(text, args);
	}

	public static double round(double value, int decimals)
	{
		return java.math.BigDecimal.valueOf(value).setScale(decimals, java.math.RoundingMode.HALF_UP).doubleValue();
	}

	/** Runs the task now on the event thread, or queues it there from another. */
	public static void runOnEventThread(Runnable task)
	{
		if (javax.swing.SwingUtilities.isEventDispatchThread())
			task.run();
		else
			invokeLater(task);
	}

	// messages to the user
	private static final java.util.Map<String, javax.swing.JDialog> messages = new java.util.HashMap<>();

	public static void log(String message)
	{
		info(message);
	}

	/** A message in a window of its own over the parent, which the user closes with OK. */
	public static void showMessage(java.awt.Component parent, String text, String title)
	{
		javax.swing.JDialog dialog = new javax.swing.JOptionPane(text, javax.swing.JOptionPane.INFORMATION_MESSAGE).createDialog(parent, title);
		dialog.setModal(false);
		dialog.setName("message");
		dialog.setVisible(true);
	}

	/** Shows a message of the program, in the place of the one of its id; owned by the parent's window, or on its own. */
	public static void showMessage(java.awt.Component parent, feature.messages.MessageEntry message, boolean owned)
	{
		cancelMessage(message.id);
		javax.swing.JDialog dialog = new javax.swing.JOptionPane(message.text + "\n" + message.detail, javax.swing.JOptionPane.INFORMATION_MESSAGE)
				.createDialog(owned ? parent : null, message.title);
		dialog.setModal(false);
		dialog.setName(message.id);
		messages.put(message.id, dialog);
		dialog.setVisible(true);
	}

	public static void cancelMessage(String id)
	{
		javax.swing.JDialog dialog = messages.remove(id);
		if (dialog != null)
			dialog.dispose();
	}

	public static boolean hasText(String s)
	{
		return s != null && !s.trim().isEmpty();
	}

	public static boolean isEqual(Object a, Object b)
	{
		return java.util.Objects.equals(a, b);
	}
}
