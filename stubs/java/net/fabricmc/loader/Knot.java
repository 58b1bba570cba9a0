// Stand-in for the Fabric loader: a Java agent that applies mixins and starts mods.
package net.fabricmc.loader;

import java.io.*;
import java.lang.instrument.*;
import java.security.ProtectionDomain;
import java.util.*;

import com.google.gson.JsonParser;
import net.fabricmc.api.ModInitializer;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.launch.platform.container.*;
import org.spongepowered.asm.mixin.*;
import org.spongepowered.asm.mixin.transformer.*;
import org.spongepowered.asm.service.*;

public class Knot extends MixinServiceAbstract implements IClassBytecodeProvider, IGlobalPropertyService
{
	private static final Map<IPropertyKey, Object> PROPERTIES = new HashMap<>();
	private static IMixinTransformerFactory transformerFactory;

	private record Key(String name) implements IPropertyKey
	{
	}

	/**
	 * Runs as a Java agent that rewrites only net/minecraft/ classes through an Instrumentation
	 * hook and starts the mod entrypoints inside premain. Fabric's Knot, by contrast, loads game
	 * classes through its own class loader.
	 */
	public static void premain(String arguments, Instrumentation instrumentation) throws Exception
	{
		MixinBootstrap.init();
		List<String> entrypoints = new ArrayList<>();
		for(var url : Collections.list(ClassLoader.getSystemResources("fabric.mod.json")))
			try(Reader reader = new InputStreamReader(url.openStream()))
			{
				var mod = new JsonParser().parse(reader).getAsJsonObject();
				for(var config : mod.getAsJsonArray("mixins"))
					Mixins.addConfiguration(config.getAsString());
				for(var entrypoint : mod.getAsJsonObject("entrypoints").getAsJsonArray("main"))
					entrypoints.add(entrypoint.getAsString());
			}
		var transformer = transformerFactory.createTransformer();
		instrumentation.addTransformer(new ClassFileTransformer()
		{
			public byte[] transform(ClassLoader loader, String name, Class<?> type, ProtectionDomain domain, byte[] bytes)
			{
				try
				{
					return name.startsWith("net/minecraft/") ? transformer.transformClassBytes(name, name.replace('/', '.'), bytes) : null;
				}
				catch(Throwable e)
				{
					//crash: the JVM would load the class unmixed
					e.printStackTrace();
					Runtime.getRuntime().halt(1);
					return null;
				}
			}
		});
		for(String entrypoint : entrypoints)
			((ModInitializer) Class.forName(entrypoint).getConstructor().newInstance()).onInitialize();
	}

	public void offer(IMixinInternal internal)
	{
		super.offer(internal);
		if(internal instanceof IMixinTransformerFactory factory)
			transformerFactory = factory;
	}

	public MixinEnvironment.Phase getInitialPhase() { return MixinEnvironment.Phase.DEFAULT; }

	public String getName() { return "Knot"; }

	public boolean isValid() { return true; }

	public IClassProvider getClassProvider() { return null; }

	public IClassBytecodeProvider getBytecodeProvider() { return this; }

	public ITransformerProvider getTransformerProvider() { return null; }

	public IClassTracker getClassTracker() { return null; }

	public IMixinAuditTrail getAuditTrail() { return null; }

	public Collection<String> getPlatformAgents() { return List.of(); }

	public IContainerHandle getPrimaryContainer() { return new ContainerHandleVirtual(getName()); }

	public InputStream getResourceAsStream(String name) { return ClassLoader.getSystemResourceAsStream(name); }

	public ClassNode getClassNode(String name) throws IOException { return getClassNode(name, true, 0); }

	public ClassNode getClassNode(String name, boolean runTransformers) throws IOException { return getClassNode(name, runTransformers, 0); }

	/**
	 * Ignores runTransformers and always reads the untransformed class through ASM, unlike Fabric,
	 * which can hand back transformed bytes.
	 */
	public ClassNode getClassNode(String name, boolean runTransformers, int readerFlags) throws IOException
	{
		ClassNode node = new ClassNode();
		new ClassReader(name).accept(node, readerFlags);
		return node;
	}

	public IPropertyKey resolveKey(String name) { return new Key(name); }

	public <T> T getProperty(IPropertyKey key) { return getProperty(key, null); }

	public void setProperty(IPropertyKey key, Object value) { PROPERTIES.put(key, value); }

	public <T> T getProperty(IPropertyKey key, T defaultValue) { return (T) PROPERTIES.getOrDefault(key, defaultValue); }

	public String getPropertyString(IPropertyKey key, String defaultValue) { return Objects.toString(PROPERTIES.get(key), defaultValue); }
}
