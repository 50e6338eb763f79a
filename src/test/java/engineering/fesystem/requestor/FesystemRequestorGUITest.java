/*
 * Starts mode 3 through SorcerRequestor.main and works the requestor's Swing window through its
 * own buttons and text field, always on the event dispatch thread. Each test copies the test case
 * into the root of a temporary folder and writes its settings there with TestCase.configure before
 * start(), because configure points the requestor at that settings file through a system property.
 * run() presses Run, waits for the window to be disposed and flushes the event queue, and the test
 * then looks for the solver's files under the Results folder.
 */
package engineering.fesystem.requestor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import engineering.TestCase;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.io.File;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Mode 3 started through SorcerRequestor.main, worked through the window's own controls. */
public class FesystemRequestorGUITest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private File data;
	private FesystemRequestorGUI window;

	@Before
	public void copyTestCase() throws Exception {
		// The folder root itself, so Results ends up directly beside the copied input.
		data = TestCase.copyTo(folder.getRoot());
	}

	private void start() throws Exception {
		// If several requestor windows are showing, the last one found is kept; if none is, window
		// stays null and awaitActive fails with a NullPointerException.
		FesystemRequestorTest.run(3);
		for (Frame frame : Frame.getFrames())
			if (frame instanceof FesystemRequestorGUI && frame.isShowing())
				window = (FesystemRequestorGUI) frame;
		awaitActive(window);
	}

	private static void awaitActive(Frame frame) throws InterruptedException {
		// Waits up to 10 seconds, polling every 50 ms; on timeout the test carries on instead of
		// failing here.
		long end = System.currentTimeMillis() + 10000;
		while (!frame.isActive() && System.currentTimeMillis() < end)
			Thread.sleep(50);
	}

	@SuppressWarnings("unchecked")
	private static <T extends Component> T find(Container container, Class<T> type, Predicate<T> wanted) {
		for (Component component : container.getComponents()) {
			if (type.isInstance(component) && wanted.test((T) component))
				return (T) component;
			if (component instanceof Container) {
				T found = find((Container) component, type, wanted);
				if (found != null)
					return found;
			}
		}
		return null;
	}

	private void click(String text) throws Exception {
		SwingUtilities.invokeAndWait(() -> find(window, AbstractButton.class, b -> b.getText().equals(text)).doClick());
	}

	/** Presses Run and waits until the window has closed and run the analysis. */
	private void run() throws Exception {
		click("Run");
		// Up to 60 seconds for the window to be disposed; after that the test goes on and its file
		// assertions report the failure.
		long end = System.currentTimeMillis() + 60000;
		while (window.isDisplayable() && System.currentTimeMillis() < end)
			Thread.sleep(100);
		// An empty task run and waited for, so events the window queued before it have been
		// handled when the assertions start.
		SwingUtilities.invokeAndWait(() -> {});
	}

	@Test
	public void defaultRunTakesTheTypedInputAndTheArchiveBox() throws Exception {
		File other = FesystemRequestorTest.otherInput(data);
		// Archiving is off in the settings, so results reaching the Results folder depend on the
		// Archive Results click below.
		TestCase.configure(data, "requestor.archiveOutput", "false");
		start();
		// The field that shows the configured manav.inp path is given the path of wing.inp
		// instead.
		SwingUtilities.invokeAndWait(() -> find(window, JTextField.class, f -> f.getText().endsWith("manav.inp"))
				.setText(other.getAbsolutePath()));
		click("Default");
		click("Archive Results");
		run();
		File results = new File(data, "Results");
		// Mach 0.6 and wing.out, named after the input, show that the typed wing.inp ran and not
		// the configured manav.inp.
		assertEquals(0.6f, TestCase.valueOf(new File(results, "QHHS0101.DAT"), "MACH"), 1e-6);
		assertTrue(new File(results, "wing.out").exists());
	}

	@Test
	public void runStartsOnCloseWhateverWindowHasTheFocus() throws Exception {
		TestCase.configure(data);
		start();
		click("Archive Results");
		JFrame other = new JFrame("other");
		// A second frame takes the focus before Run, and the test expects the run to start when
		// the requestor window closes even though it is no longer active.
		SwingUtilities.invokeAndWait(() -> other.setVisible(true));
		awaitActive(other);
		run();
		// Disposed so the extra frame does not outlive the test.
		SwingUtilities.invokeAndWait(other::dispose);
		assertTrue(new File(data, "Results/QHHS0101.DAT").exists());
	}

	@Test
	public void parametricRunBringsBackItsResults() throws Exception {
		TestCase.configure(data);
		start();
		click("Parametric Analysis");
		run();
		// Uses the same checks as the parametric command-line mode.
		FesystemRequestorTest.assertParametricResults(new File(data, "Results"));
	}
}
