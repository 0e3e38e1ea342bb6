package com.lanvelor.biz.property;

import com.lanvelor.biz.module.login.LoginModule;

import tutu.Ptr;

public interface PropertyValues {
	/**
	 * Interface fields are static and final, so these Ptr defaults are shared by every holder.
	 */
	Ptr<LoginModule.LoginStatus> loginStatus = new Ptr<LoginModule.LoginStatus>(LoginModule.LoginStatus.Unknown);
	Ptr<String> loginToken = new Ptr<String>("");

}
