/*
 * Keeps one login window in static fields, built on first use, and changes it only on the Swing
 * event thread. open builds the window if needed and enables the form. Log In then disables the
 * form and hands the trimmed user name and password to the listener that open stored. The update
 * methods go through whenBuilt, so they do nothing before the first open. The countdown label
 * ticks down once per second from the value that setCountdown gives. The action button runs
 * whatever listener setAction last stored. close marks the screen closed, so refresh keeps it
 * hidden until reset clears that mark.
 */
package obtator.feature.welcome;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionListener;
import java.util.function.BiConsumer;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import ji18n.Language;

/**
 * The welcome screen: the user name and password, then the steps of the
 * login with their countdowns and attempts, and an action button (Abort while
 * connecting).
 */
public class WelcomeScreen {

	private static JFrame frame;
	private static JTextField user;
	private static JPasswordField password;
	private static JButton login;
	private static JButton action;
	private static JLabel status;
	private static JLabel state;
	private static JLabel countdown;
	private static JLabel attempt;
	private static Timer countdownTimer;
	private static ActionListener currentAction;
	private static BiConsumer<String, String> loginListener;
	/**
	 * Volatile, so getCurrentLogin can read it from any thread without going through the event
	 * thread.
	 */
	private static volatile String currentLogin;
	private static int secondsLeft;
	/** Closed by the login: a late refresh of the login that closed it leaves it so. */
	private static boolean closed;

	/** Shows the screen; Log In hands the user name and password to the listener. */
	public static void open(BiConsumer<String, String> onLogin) {
		// Each open replaces the listener, so a later Log In click reports to the latest caller.
		loginListener = onLogin;
		onEdt(() -> {
			// The window is built once; later opens reuse it and only enable the form again and
			// show it.
			if (frame == null) {
				build();
			}
			setFormEnabled(true);
			frame.setVisible(true);
		});
	}

	private static void build() {
		frame = new JFrame(Language.getString("Welcome_title"));
		frame.setName("WelcomeScreen");
		// Closing the window ends the whole program.
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		JPanel panel = new JPanel(new GridBagLayout());
		panel.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
		user = named(new JTextField(16), "user");
		password = named(new JPasswordField(16), "password");
		login = named(new JButton(Language.getString("Log_in")), "login");
		action = named(new JButton(Language.getString("Abort")), "action");
		status = named(new JLabel(" "), "status");
		state = named(new JLabel(" "), "state");
		countdown = named(new JLabel(" "), "countdown");
		attempt = named(new JLabel(" "), "attempt");
		// The form is disabled before the listener runs, so a second click or Enter cannot start
		// another login while this one runs; showError or open enables it again.
		login.addActionListener(e -> {
			setFormEnabled(false);
			loginListener.accept(user.getText().trim(), new String(password.getPassword()));
		});
		// Enter in the password field acts as a Log In click and goes through the same disabling.
		password.addActionListener(e -> login.doClick());
		// The listener is looked up at click time, so setAction can swap it without adding a new
		// listener; if none was set, the click does nothing.
		action.addActionListener(e -> {
			if (currentAction != null) {
				currentAction.actionPerformed(e);
			}
		});
		row(panel, 0, new JLabel(Language.getString("User_name")), user);
		row(panel, 1, new JLabel(Language.getString("Password")), password);
		row(panel, 2, login, action);
		row(panel, 3, status, countdown);
		row(panel, 4, state, attempt);
		frame.getContentPane().add(panel);
		frame.pack();
		// Keeps the packed height but makes the window at least 420 pixels wide: a packed width of
		// 300 becomes 420, and 500 stays 500.
		frame.setSize(Math.max(frame.getWidth(), 420), frame.getHeight());
		frame.setLocationRelativeTo(null);
		// Not started here; setCountdown restarts it. Starting from 3, the ticks show 2, then 1,
		// then a blank at 0, and it stays at 0 on later ticks.
		countdownTimer = new Timer(1000, e -> {
			secondsLeft = Math.max(0, secondsLeft - 1);
			countdown.setText(secondsLeft > 0 ? String.valueOf(secondsLeft) : " ");
		});
	}

	private static <T extends JComponent> T named(T component, String name) {
		component.setName(name);
		return component;
	}

	/**
	 * Puts a label and field pair on grid row y. Only the right component gets horizontal weight,
	 * so any extra width goes to it.
	 */
	private static void row(JPanel panel, int y, JComponent left, JComponent right) {
		GridBagConstraints c = new GridBagConstraints();
		c.gridy = y;
		c.insets = new Insets(4, 4, 4, 4);
		c.anchor = GridBagConstraints.WEST;
		c.fill = GridBagConstraints.HORIZONTAL;
		panel.add(left, c);
		c.weightx = 1;
		panel.add(right, c);
	}

	/**
	 * The action button is the opposite of the form: it is enabled only while the inputs are
	 * disabled, that is, during a login.
	 */
	private static void setFormEnabled(boolean enabled) {
		user.setEnabled(enabled);
		password.setEnabled(enabled);
		login.setEnabled(enabled);
		action.setEnabled(!enabled);
	}

	/**
	 * Runs the task at once on the event thread and queues it from any other thread, so the public
	 * methods can be called from any thread.
	 */
	private static void onEdt(Runnable r) {
		if (SwingUtilities.isEventDispatchThread()) {
			r.run();
		} else {
			SwingUtilities.invokeLater(r);
		}
	}

	/**
	 * The frame check runs on the event thread, after any build that is already queued there.
	 */
	private static void whenBuilt(Runnable r) {
		onEdt(() -> {
			if (frame != null) {
				r.run();
			}
		});
	}

	/**
	 * Leaves the form disabled and clears closed, so a later refresh shows the window again; the
	 * attempt label is kept.
	 */
	public static void reset() {
		whenBuilt(() -> {
			status.setText(" ");
			state.setText(" ");
			countdown.setText(" ");
			countdownTimer.stop();
			setFormEnabled(false);
			closed = false;
		});
	}

	public static void setAction(ActionListener listener) {
		currentAction = listener;
	}

	public static void setStatus(String text, boolean error) {
		whenBuilt(() -> {
			status.setText(text);
			// A null foreground drops the red, so the label takes its default color again.
			status.setForeground(error ? java.awt.Color.RED : null);
		});
	}

	/** Shows the state of the connection ("connect", "wait") and its message. */
	public static void showState(String message, String stateName, String actionName) {
		// The button text goes back to Abort. actionName is used only as the key of the tooltip
		// text, and stateName is shown as is in the state tooltip.
		whenBuilt(() -> {
			state.setText(message);
			action.setText(Language.getString("Abort"));
			action.setToolTipText(Language.getString(actionName));
			state.setToolTipText(stateName);
		});
	}

	public static void setCountdown(int seconds) {
		whenBuilt(() -> {
			secondsLeft = seconds;
			countdown.setText(seconds > 0 ? String.valueOf(seconds) : " ");
			// A restart makes the first tick come a full second after the new value is shown.
			countdownTimer.restart();
		});
	}

	public static void setAttempt(int value) {
		whenBuilt(() -> attempt.setText(Language.format("Attempt_N", new Object[] { value })));
	}

	public static String getCurrentLogin() {
		return currentLogin;
	}

	public static void setCurrentLogin(String login) {
		// Stored at once, even before the window exists; only the title change waits for the
		// window.
		currentLogin = login;
		whenBuilt(() -> frame.setTitle(Language.getString("Welcome_title") + " - " + login));
	}

	public static void refresh() {
		whenBuilt(() -> {
			// Hides the window if close ran since the last reset, and shows it otherwise.
			frame.setVisible(!closed);
			frame.repaint();
		});
	}

	/** Shows the screen again with an error, for the user to try again. */
	public static void showError(String text) {
		whenBuilt(() -> {
			// Stops the countdown and enables the form so the user can try again; the closed mark
			// is left as it was.
			countdownTimer.stop();
			countdown.setText(" ");
			status.setText(text);
			status.setForeground(java.awt.Color.RED);
			setFormEnabled(true);
			frame.setVisible(true);
		});
	}

	public static void close() {
		whenBuilt(() -> {
			// Stops the countdown so its ticks no longer change the hidden screen.
			countdownTimer.stop();
			closed = true;
			frame.setVisible(false);
		});
	}
}
