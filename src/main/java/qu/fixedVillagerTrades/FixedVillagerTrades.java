/*
 * Reads config/fixedVillagerTrades.properties once at mod start into a static Properties object
 * that both getters parse on every call; a missing or unreadable file leaves it empty, so
 * tradesFixed falls back to true and maxDiscount to 0.25.
 */
package qu.fixedVillagerTrades;

import java.io.FileReader;
import java.io.IOException;
import java.util.Properties;

import net.fabricmc.api.ModInitializer;

public class FixedVillagerTrades implements ModInitializer
{
	private static Properties settings = new Properties();

	//reads the settings file; without it the defaults stand
	@Override
	public void onInitialize()
	{
		// Starting over means a second call drops values from an earlier load instead of keeping
		// them.
		settings = new Properties();
		try(FileReader reader = new FileReader("config/fixedVillagerTrades.properties"))
		{
			settings.load(reader);
		}
		catch(IOException e)
		{
		}
	}

	public static boolean areTradesFixed() { return Boolean.parseBoolean(settings.getProperty("tradesFixed", "true")); }

	public static double getMaxDiscount() { return Double.parseDouble(settings.getProperty("maxDiscount", "0.25")); }
}
