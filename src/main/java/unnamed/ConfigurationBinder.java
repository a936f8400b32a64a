/*
 * Swaps the owner view's configuration by detaching the observer from the old config and storing
 * the new config and restrictions. A non-null config is then observed and applied; a null config
 * clears, resets and relays out the view.
 */
package unnamed;

public final class ConfigurationBinder {

	public final ConfigurableView owner;
	
	public ConfigurationBinder(ConfigurableView owner) {this.owner = owner;}
	
	public final void updateConfiguration(ObservableConfig newConfig, ObservableConfig newRestrictions) {
		
		ConfigurableView view = this.owner;
		ObservableConfig previous = view.configuration;
		
		if (previous != null) {
			
			previous.setConfigurationObserver(null);
			
		}
		
		view.configuration = newConfig;
		view.restrictions = newRestrictions;
		
		if (newConfig != null) {
			
			newConfig.setConfigurationObserver(view.configurationObserver);
			view.applyConfiguration(newConfig);
			
		}
		
		else {
			
			view.clearConfiguration();
			view.resetLayoutState();
			view.requestLayout();
			
		}
		
	}
	
}
