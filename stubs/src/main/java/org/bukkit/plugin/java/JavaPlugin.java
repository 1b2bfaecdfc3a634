// A stand-in for the Bukkit server's plug-in base class.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.configuration.Configuration;
import org.yaml.snakeyaml.Yaml;

public class JavaPlugin{
	Bukkit server;
	File dataFolder;
	Map<String, Command> commands = new HashMap<String, Command>();
	Configuration config;
	
	/**
	 * The server calls this on the instance that it loads, with plugins/NAME/ and plugin.yml.
	 */
	@SuppressWarnings("unchecked")
	public void initialize(Bukkit server, File dataFolder, Map<String, Object> description){
		this.server = server;
		this.dataFolder = dataFolder;
		// A plugin.yml without commands throws here, unlike Bukkit, which allows none.
		Map<String, Map<String, String>> commandList = (Map<String, Map<String, String>>)description.get("commands");
		for(String name : commandList.keySet()){
			commands.put(name, new Command(name, commandList.get(name).get("usage")));
		}
	}
	
	public void onEnable(){
	}
	
	public void onDisable(){
	}
	
	public Command getCommand(String name){
		return commands.get(name);
	}
	
	public Bukkit getServer(){
		return server;
	}
	
	// Loads plugins/NAME/config.yml when it exists, else the plug-in's own config.yml.
	public Configuration getConfig(){
		if(config == null){
			File file = new File(dataFolder, "config.yml");
			// It uses either the file or the bundled file, never both. Unlike Bukkit, keys missing
			// from the file do not fall back to the jar's config.yml.
			try(InputStream in = file.exists() ? new FileInputStream(file) : getClass().getResourceAsStream("/config.yml")){
				config = new Configuration(new Yaml().load(in));
			}
			catch(IOException e){
				throw new UncheckedIOException(e);
			}
		}
		return config;
	}
	
	public void saveConfig(){
		dataFolder.mkdirs();
		try(Writer out = new FileWriter(new File(dataFolder, "config.yml"))){
			new Yaml().dump(getConfig().getValues(false), out);
		}
		catch(IOException e){
			throw new UncheckedIOException(e);
		}
	}
	
	public Logger getLogger(){
		return server.getLogger();
	}
}
