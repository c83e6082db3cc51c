// Stand-in for the card-reader SDK's ServiceBindCallback: the outcome of SmartCardReaderService.bind.
package com.reinersct.cyberjack.listeners;

public interface ServiceBindCallback {
	void onBound();
	void onBindFailed();
}
