package brivolix;

/**
 * Listener Klasse für den SplashView
 * Nach Beendigung des SplashViews wird die Methode splashFinished() aufgerufen
 */
public interface SplashListener {
	
	/**
	 * Called after a splash ends. ss is that splash, or null when none was shown.
	 */
	public void splashFinished(SplashScreen ss);
	
}
