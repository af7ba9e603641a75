package com.brilabex.aura.network;

import com.brilabex.aura.helper.ObjectHandler;
import com.brilabex.aura.helper.ObjectHandler.Callback;
import com.brilabex.aura.helper.ObjectHandler.ResultListener;
import com.brilabex.aura.helper.ObjectHandler.VoidCallback;
import com.brilabex.aura.store.data.ComponentEntry;
import com.brilabex.aura.store.data.OfflineMapEntry;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The core's map store: lists of packages are requested here and arrive through
 * ComponentEventsReceiver.onListLoaded; packages are installed and removed by id and catalogue
 * place, with progress and the end reported through the same receiver.
 */
public class ComponentManager {

	/**
	 * Starts downloading and installing a package; false when the core refused.
	 */
	public static boolean nativeInstall(final String id, final int index, final int parentIndex) {
		ObjectHandler<Boolean> obj = new ObjectHandler<Boolean>(new Callback<Boolean>() {
			@Override
			public Boolean getMethod() {
				return Install(id, index, parentIndex);
			}
		});
		return obj.execute().get(false);
	}

	/**
	 * Installs each package of the list in turn.
	 */
	public static void nativeInstall(final List<ComponentEntry> components) {
		for (ComponentEntry component : components) {
			nativeInstall(component.getId(), component.getIndex(), component.getParentIndex());
		}
	}

	/**
	 * Removes a package, or cancels its download; false when there was nothing to remove.
	 */
	public static boolean nativeUninstall(final String id, final int index, final int parentIndex) {
		ObjectHandler<Boolean> obj = new ObjectHandler<Boolean>(new Callback<Boolean>() {
			@Override
			public Boolean getMethod() {
				return Uninstall(id, index, parentIndex);
			}
		});
		return obj.execute().get(false);
	}

	public static void nativeCancelAllDownloadsAsync() {
		ObjectHandler.post(new VoidCallback() {
			@Override
			public void getMethod() {
				CancelAllDownloads();
			}
		});
	}

	/**
	 * Asks for the store list with this id; false when the request could not be sent.
	 */
	public static boolean nativeRequestList(final String listId) {
		ObjectHandler<Boolean> obj = new ObjectHandler<Boolean>(new Callback<Boolean>() {
			@Override
			public Boolean getMethod() {
				return RequestList(listId);
			}
		});
		return obj.execute().get(false);
	}

	public static void nativeRequestListAsync(final String listId, final ResultListener<Boolean> listener) {
		ObjectHandler<Boolean> obj = new ObjectHandler<Boolean>(new Callback<Boolean>() {
			@Override
			public Boolean getMethod() {
				return RequestList(listId);
			}
		});
		obj.execute(listener);
	}

	/**
	 * Asks for the packages of these countries.
	 */
	public static boolean nativeRequestListByIsoCodes(final List<String> isoCodes) {
		final String[] codes = isoCodes.toArray(new String[isoCodes.size()]);
		ObjectHandler<Boolean> obj = new ObjectHandler<Boolean>(new Callback<Boolean>() {
			@Override
			public Boolean getMethod() {
				return RequestListByIsoCodes(codes);
			}
		});
		return obj.execute().get(false);
	}

	/**
	 * Asks for the top list of the map store.
	 *
	 * @param checkUpdates whether the list is wanted to check the installed maps for updates
	 */
	public static boolean nativeInvokeManageMaps(final boolean checkUpdates) {
		ObjectHandler<Boolean> obj = new ObjectHandler<Boolean>(new Callback<Boolean>() {
			@Override
			public Boolean getMethod() {
				return InvokeManageMaps(checkUpdates);
			}
		});
		return obj.execute().get(false);
	}

	public static void nativeInvokeManageMapsAsync(final boolean checkUpdates, final ResultListener<Boolean> listener) {
		ObjectHandler<Boolean> obj = new ObjectHandler<Boolean>(new Callback<Boolean>() {
			@Override
			public Boolean getMethod() {
				return InvokeManageMaps(checkUpdates);
			}
		});
		obj.execute(listener);
	}

	/**
	 * Stops the list request that is running, if any.
	 */
	public static void nativeCancelRequest() {
		ObjectHandler.postAndWait(new VoidCallback() {
			@Override
			public void getMethod() {
				CancelRequest();
			}
		});
	}

	public static int nativeGetInstalledMapCount() {
		ObjectHandler<Integer> obj = new ObjectHandler<Integer>(new Callback<Integer>() {
			@Override
			public Integer getMethod() {
				return GetInstalledMapCount();
			}
		});
		return obj.execute().get(0);
	}

	public static void nativeGetInstalledMapCountAsync(final ResultListener<Integer> listener) {
		ObjectHandler<Integer> obj = new ObjectHandler<Integer>(new Callback<Integer>() {
			@Override
			public Integer getMethod() {
				return GetInstalledMapCount();
			}
		});
		obj.execute(listener);
	}

	/**
	 * The maps on the device, one entry a map package.
	 */
	public static void nativeGetMapsComponentsAsync(final ResultListener<OfflineMapEntry[]> listener) {
		ObjectHandler<OfflineMapEntry[]> obj = new ObjectHandler<OfflineMapEntry[]>(new Callback<OfflineMapEntry[]>() {
			@Override
			public OfflineMapEntry[] getMethod() {
				OfflineMapEntry[] maps = GetMapsComponents();
				return maps != null ? maps : new OfflineMapEntry[0];
			}
		});
		obj.execute(listener);
	}

	/**
	 * Deletes the map of this ISO code from the device; false when there was none.
	 */
	public static boolean nativeDeleteMapComponent(final String iso) {
		ObjectHandler<Boolean> obj = new ObjectHandler<Boolean>(new Callback<Boolean>() {
			@Override
			public Boolean getMethod() {
				return DeleteMapComponent(iso);
			}
		});
		return obj.execute().get(false);
	}

	/**
	 * Connects the core's online client (store, licences, A/B tests); the answer comes through
	 * NetworkEventsReceiver.
	 */
	public static void nativeRequestInitClientAsync() {
		ObjectHandler.post(new VoidCallback() {
			@Override
			public void getMethod() {
				RequestInitClient();
			}
		});
	}

	/**
	 * The ISO codes of the maps on the device.
	 */
	public static Set<String> getInstalledIsoCodes() {
		ObjectHandler<String[]> obj = new ObjectHandler<String[]>(new Callback<String[]>() {
			@Override
			public String[] getMethod() {
				return GetInstalledIsoCodes();
			}
		});
		return new HashSet<>(Arrays.asList(obj.execute().get(new String[0])));
	}

	private static native boolean Install(String id, int index, int parentIndex);
	private static native boolean Uninstall(String id, int index, int parentIndex);
	private static native void CancelAllDownloads();
	private static native boolean RequestList(String listId);
	private static native boolean RequestListByIsoCodes(String[] isoCodes);
	private static native boolean InvokeManageMaps(boolean checkUpdates);
	private static native void CancelRequest();
	private static native int GetInstalledMapCount();
	private static native OfflineMapEntry[] GetMapsComponents();
	private static native boolean DeleteMapComponent(String iso);
	private static native void RequestInitClient();
	private static native String[] GetInstalledIsoCodes();
}
