/*
 * Background loop that waits for a queued entry, then for a network, then replays the entry. It
 * deletes the entry only when invoke returns true, so a failed entry is retried on the next pass.
 * Two Integer objects serve as the monitors for the data wait and the network wait.
 */
package com.zoho.vtouchofflinesupport.offline;

public class OfflineWorker extends Thread{

	private volatile boolean shutdown = false;
	private boolean isDataAvailable = true;
	private final Integer netLockj = 1;
	private final Integer dataLock = 2;
	private OfflineActionUtil.OfflineObject dataObj = null;
	private APIActionInterface action = null;

	public OfflineWorker(APIActionInterface action){
		super("OfflineWorker Thread");
		this.action = action;
	}

	@Override
	public void run(){
		while(!shutdown){
			dataObj = null;
			updateNextData();
			checkDataConnection();
			if(dataObj != null){
				if(action != null && action.invoke(dataObj.category, dataObj.action, dataObj.objKey, dataObj.props)){
					OfflineActionUtil.removeOfflineEntry(dataObj.id);
				}
			}
		}
	}

	private void updateNextData(){
		synchronized(dataLock){
			dataObj = OfflineActionUtil.fetchNextData();

			while(dataObj == null){
				try{
					dataLock.wait();
				}catch (InterruptedException e){

				}
				dataObj = OfflineActionUtil.fetchNextData();
			}
		}
	}

	public void triggerDataUpdate(){
		synchronized(dataLock){
			// Notifies only while the worker holds no entry, that is, while it may be blocked in
			// updateNextData.
			if(dataObj == null){
				dataLock.notifyAll();
			}
		}
	}

	private void checkDataConnection(){
		synchronized(netLockj){
			isDataAvailable = OfflineActionUtil.isDataNetworkAvailable();

			while(!isDataAvailable){
				try{
					netLockj.wait();
				}catch (InterruptedException e){

				}
				// Clearing dataObj makes run skip the invoke and fetch the oldest entry again once
				// the network is back.
				dataObj = null;
				isDataAvailable = OfflineActionUtil.isDataNetworkAvailable();
			}
		}
	}

	public synchronized void networkStateChanged(boolean isConnected){
		synchronized (netLockj) {
			if (isConnected && !isDataAvailable) {
				netLockj.notifyAll();
			}
		}
	}

	public void shutdownThread(){
		shutdown = true;
	}
}
