package com.galvanix.openitemsdk;

/**
 * A screen that starts a background load of server data into Realm (the realm loaders and the
 * lookup item refresh) and is handed to RealmController with it.
 */
public interface IAsyncActivity {
}
