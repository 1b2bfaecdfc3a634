// A stand-in for the Bukkit server's configuration and its sections, over the values that YAML gives.
package org.bukkit.configuration;

import java.util.LinkedHashMap;
import java.util.Map;

public class Configuration{
	Map<?, Object> values;
	
	public Configuration(Map<?, Object> values){
		this.values = values;
	}
	
	// The value at path when it has the type, else the default.
	<T> T get(String path, Class<T> type, T def){
		// Dots in path are not followed into sections here, unlike Bukkit.
		Object value = values.get(path);
		return type.isInstance(value) ? type.cast(value) : def;
	}
	
	public boolean getBoolean(String path, boolean def){
		return get(path, Boolean.class, def);
	}
	
	public String getString(String path, String def){
		return get(path, String.class, def);
	}
	
	public int getInt(String path, int def){
		return get(path, Number.class, def).intValue();
	}
	
	public long getLong(String path, long def){
		return get(path, Number.class, def).longValue();
	}
	
	public Configuration getConfigurationSection(String path){
		Map<?, Object> section = get(path, Map.class, null);
		return section == null ? null : new Configuration(section);
	}
	
	// The direct keys as Strings, with their values.
	public Map<String, Object> getValues(boolean deep){
		Map<String, Object> result = new LinkedHashMap<String, Object>();
		for(Map.Entry<?, Object> entry : values.entrySet()){
			result.put(String.valueOf(entry.getKey()), entry.getValue());
		}
		return result;
	}
}
