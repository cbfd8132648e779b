/*
 * Callback for a load result: a success flag and the loaded container.
 */
package co.elvovik.server;

import co.elvovik.model.Container;

public  interface OnServerListener<T extends Container>{
    void onLoadContainer(boolean result, T data);
}
