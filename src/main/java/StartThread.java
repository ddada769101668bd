/*
 * Shows a startup window on its own thread for 4.9 seconds, then disposes it.
 */
import java.awt.Frame;

public class StartThread extends Thread {
	
	public void run() {
		try {
			StartUpWindow startup = new StartUpWindow(new Frame());
			startup.run();
			sleep(4900L);
			startup.dispose();
		} 
		catch (InterruptedException e) {
		}
	}	
}
