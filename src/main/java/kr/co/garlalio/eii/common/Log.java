/*
 * Wraps a log4j Logger for the given class; the record flag silences info and debug, while error
 * always logs.
 */
package kr.co.garlalio.eii.common;

import org.apache.log4j.Logger;

/**
 * 로그
 */
public class Log {

	private boolean record;
	private Logger log;

	public Log(boolean record, Class clazz){ 
		this.record = record;
		this.log = Logger.getLogger(clazz); 
	}

	public void info(Object message){ if(record) log.info(message); }
	public void debug(Object message){ if(record) log.debug(message); }
	public void error(Object message){ log.error(message); }

}
