package jclient;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import ji18n.Language;

import jsetting.Settings;

import obtator.feature.welcome.WelcomeScreen;

import trader.exercise.ExerciseWindow;

/**
 * The main window, and the start of the program: it reads the settings,
 * creates the AppContext and logs in through the welcome screen.
 */
public class MainWin extends JFrame {

	private final AppContext context;

	public MainWin(AppContext context) {
		super(Language.getString("Main_title"));
		this.context = context;
		setName("MainWin");
		setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
				context.exit();
			}
		});
		JMenuBar bar = new JMenuBar();
		JMenu file = new JMenu(Language.getString("File"));
		JMenuItem exit = new JMenuItem(Language.getString("Exit"));
		exit.addActionListener(e -> context.exit());
		// exercise window
		JMenuItem exercise = new JMenuItem(Language.getString("Exercise"));
		exercise.setName("Exercise");
		exercise.addActionListener(e -> new ExerciseWindow().setVisible(true));
		file.add(exercise);
		file.add(exit);
		bar.add(file);
		setJMenuBar(bar);
		setSize(900, 600);
		setLocationRelativeTo(null);
	}

	/** Shows in the title who is logged in, and whether the connection stands. */
	void setConnected(boolean connected, String user) {
		setTitle(Language.getString("Main_title") + " - " + user
				+ (connected ? "" : " - " + Language.getString("Disconnected")));
	}

	public static void main(String[] args) {
		AppContext context = new AppContext(Settings.getInstance());
		SwingUtilities.invokeLater(() -> {
			context.setMainFrame(new MainWin(context));
			WelcomeScreen.open(context::login);
		});
	}
}
