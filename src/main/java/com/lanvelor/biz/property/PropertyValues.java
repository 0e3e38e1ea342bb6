package com.lanvelor.biz.property;

import com.lanvelor.biz.module.login.LoginModule;

import tutu.ObservableProperty;

public interface PropertyValues {
	/**
	 * Interface fields are static and final, so these property defaults are shared by every holder.
	 */
	ObservableProperty<LoginModule.LoginStatus> loginStatus = new ObservableProperty<LoginModule.LoginStatus>(LoginModule.LoginStatus.Unknown);
	ObservableProperty<String> loginToken = new ObservableProperty<String>("");

}
