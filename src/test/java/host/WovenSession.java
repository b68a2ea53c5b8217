/*
 * On JUnit session open, makes Host's weaving class loader the thread's context loader; a boot
 * failure aborts the session.
 */
package host;

import org.junit.platform.launcher.LauncherSession;
import org.junit.platform.launcher.LauncherSessionListener;

public class WovenSession implements LauncherSessionListener {
	public void launcherSessionOpened(LauncherSession session) {
		try {
			Thread.currentThread().setContextClassLoader(Host.boot());
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
