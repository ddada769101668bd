import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.Window;

import javax.swing.JLabel;

public class StartUpWindow extends Window implements Runnable {

	//The default toolkit
	private Toolkit toolkit = Toolkit.getDefaultToolkit();
	
	// Current image
	private Image startImg = toolkit.getImage("images/fire_title_anime.gif");

	//Graphics context for the image
	private Graphics startGraphics;
	
	//The Thread running the launch animation      
	Thread animationThread;
	
	//Current index of image in the series
	private int imageIndex = 0;
	
	//Status text label
	private JLabel run_text = new JLabel("");
	     
	/**
	 * StartUpWindow constructor.
	 * 
	 * @param owner
	 */
	public StartUpWindow(Frame owner) {
	    super(owner);
	    // Any failure during setup is swallowed, which leaves the window at its default size and
	    // position.
	    try {
	    	init();
	    } catch (Exception e) {
	    }   
	}
	
	/**
	 * Start method, starts the animation thread.
	 */
	public void start() {
	    // Guards against starting a second animation thread.
	    if (animationThread == null) {
	      animationThread = new Thread(this);
	      animationThread.start();
	    }
	}
	
	/**
	 * init method for initialization. 
	 */
	private void init() throws Exception {    
	    this.setSize(400, 200);
	    
	      Dimension screen_size = toolkit.getScreenSize();
	      // Centres the 400x200 window. On a 1920x1080 screen it sits at (760, 440).
	      this.setLocation((int)(screen_size.getWidth()-this.getWidth())/2,
	         (int)(screen_size.getHeight()-this.getHeight())/2);    

	      run_text.setMinimumSize(new Dimension(400,20));
	}
	
	/**
	 * run method, shows the window.
	 * 
	 */
	public void run() {    
		this.setVisible(true);	    
	}
	
	/**
	 * paint method, overrides the inherited method. 
	 * 
	 * @param g 
	 */
	public void paint(Graphics g) {
		
		if (startImg != null) {
			g.drawImage(startImg, 0, 0, this);	
		}
		
	  }

	/**
	 * update method, overrides the inherited method. 
	 * 
	 * @param g
	 */
	public void update(Graphics g) {
		// Drawing over the old contents without clearing first avoids flicker between frames.
		g.drawImage(startImg, 0, 0, this);
	}
}
