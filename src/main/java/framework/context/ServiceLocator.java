package framework.context;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds one component of each type, such as the ContextProvider, for code that has no Context
 * of its own.
 */
public class ServiceLocator {

	private static final ServiceLocator instance = new ServiceLocator();

	private final Map<Class<?>, BaseComponent> components = new HashMap<>();

	public static ServiceLocator getInstance() {
		return instance;
	}

	public synchronized <T extends BaseComponent> void register(Class<T> type, T component) {
		components.put(type, component);
	}

	public synchronized <T> T get(Class<T> type) {
		return type.cast(components.get(type));
	}
}
