package brivolix;

import com.nokia.mid.ui.FullCanvas;

/**
 * Canvas mit Thread, der für Animationen benutzt werden kann.
 * 
 *
 */
   abstract class MyCanvas extends FullCanvas implements Runnable {

	
	
	Thread runner;

	public MyCanvas(){
		super();
	}
	
	/**
	 * Starte diesen Thread
	 *
	 */
	public void startThread() {
		// A second call while a thread is registered starts nothing.
		if (runner == null){
			runner = new Thread(this);
			runner.setPriority(Thread.MAX_PRIORITY);
			runner.start();	
		}
	}
	
	 /**
	  * Stoppe den Thread, in dem die Animation sattfindet.
	  *
	  */
	 public void stopThread() {
		 if (runner != null){
			 // Only clears the field. The run loops end once they see runner is no longer their
			 // own thread.
			 runner = null;
		 }
   	 }
	 public abstract void run();

}
