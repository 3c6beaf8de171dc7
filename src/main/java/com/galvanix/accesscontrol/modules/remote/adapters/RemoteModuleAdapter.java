package com.galvanix.accesscontrol.modules.remote.adapters;

/**
 * The remote modules' list as RemotesFragment declares it; the fragment places each module's
 * fragment in its own container instead, so the adapter holds nothing.
 */
public class RemoteModuleAdapter {
}
