/*
 * Holds one complication name with two doubles, probability and ageProbability. Both are stored
 * and returned unchanged with no range check, and both read 0.0 until set.
 */
package com.torriren.doctor.bean.mypatient;

public class ComplicationResultItemBean {
	private double ageProbability;
	private String complication;
	private double probability;
	public void setAgeProbability(double ageProbability){
			this.ageProbability=ageProbability;
	}
	public double getAgeProbability(){
		return this.ageProbability;
	}
	public void setComplication(String complication){
			this.complication=complication;
	}
	public String getComplication(){
		return this.complication;
	}
	public void setProbability(double probability){
			this.probability=probability;
	}
	public double getProbability(){
		return this.probability;
	}
}
