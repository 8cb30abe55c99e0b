/*
 * Turns a score within [looseScore, winScore] into a five-band bar. weights holds the band widths
 * and segments holds the six colours at the band edges. setScore checks the range and rebuilds
 * both arrays through updateWeights. A positive score widens a band coloured between colorB and
 * colorC, a negative score one coloured between colorB and colorA, and the rest is colorD or
 * colorE. currentColor is a single Vec4 reused on every call.
 */
package app.visual.render;

import app.debug.VisualizationException;
import app.render.gl.Vec4;

public class ScoreBalancer {
	private final float scale;
	private float score;
	private final float winScore;
	private final float looseScore;
	private final Vec4[] segments;
	private final Vec4 currentColor; 
	private final float[] weights; 
	private final float epsilon; 
	private final Vec4 colorA; 
	private final Vec4 colorB;
	private final Vec4 colorC; 
	private final Vec4 colorD;
	private final Vec4 colorE; 
	 
	public ScoreBalancer(Vec4 colorA, Vec4 colorB, Vec4 colorC, Vec4 colorD, Vec4 colorE, float winScore, float looseScore) throws VisualizationException {
		this.scale = 1.0f;
		this.segments = new Vec4[6];
		this.currentColor = new Vec4(0.0f, 0.0f, 0.0f, 1.0f);  
		this.weights = new float[5];
		this.epsilon = 0.0005f;
		this.colorA = colorA;
		this.colorB = colorB; 
		this.colorC = colorC;
		this.colorD = colorD;
		this.colorE = colorE;
		this.winScore = winScore; 
		this.looseScore = looseScore;
		// These checks give a strictly positive range, which every division in updateWeights
		// relies on.
		if(this.looseScore >= 0) {
			throw new VisualizationException("loose score shoud be negative");
		}
		if(this.winScore <= 0) {
			throw new VisualizationException("Win score shoud be  positive");
		} 
	}
	
	private void updateWeights() throws VisualizationException {
		// Example: win 10 and loose -1 give a range of 11.
		float range = this.winScore - this.looseScore;
		if(this.score > 0) {
			float weight1 = score / range;
			float weight0 = -this.looseScore / range;
			// Dividing by 1.001 leaves about 0.001 for the two epsilon bands, so the five widths
			// add up to about 1. Example: score 5.5 gives widths of about 0.091, 0.0005, 0.4995,
			// 0.0005 and 0.409.
			this.weights[0] = weight0 / 1.001f;
			this.weights[1] = epsilon;			
			this.weights[2] = weight1 / 1.001f;
			this.weights[3] = epsilon;
			this.weights[4] = (1.0f - weight0 - weight1) / 1.001f;
			this.segments[0] = this.colorD;
			this.segments[1] = this.colorD;
			this.segments[2] = this.colorB;
			// This blend must be computed before it is stored in segments[3], because that slot
			// holds the shared currentColor object.
			this.currentColor.lerp(this.colorB, this.colorC, 1.0f - score / this.winScore);
			this.segments[3] = this.currentColor;
			this.segments[4] = this.colorE;
			this.segments[5] = this.colorE;
		} else if(this.score <=0 ) {
			// Example: score -0.5 in range 11 gives a negative band of about 0.045, the leftover
			// band about 0.045 and the win band about 0.908.
			float weight0 = -score / range;
			float weight1 = this.winScore / range;
			this.weights[0] = (1.0f - weight0 - weight1) / 1.001f;
			this.weights[1] = epsilon;			
			this.weights[2] = weight0 / 1.001f;
			this.weights[3] = epsilon;
			this.weights[4] = weight1 / 1.001f;
			this.segments[0] = this.colorD;
			this.segments[1] = this.colorD;
			this.currentColor.lerp(this.colorB, this.colorA, 1.0f - score / this.looseScore);
			this.segments[2] = this.currentColor;
			this.segments[3] = this.colorB;
			this.segments[4] = this.colorE;
			this.segments[5] = this.colorE;
		}
		for(int i = 0; i < this.weights.length; i++) {
			// Absolute values keep every width non-negative; inside the checked range this only
			// changes float results just below zero.
			this.weights[i] = this.weights[i] > 0 ? this.weights[i] : - this.weights[i];
		}
	}

	/**
	 * Scores equal to either bound are accepted; anything beyond them throws and leaves the stored
	 * score and arrays unchanged.
	 */
	public void setScore(float score) throws VisualizationException {
		if(score > this.winScore) {
			throw new VisualizationException("score>winScore"); 
		}
		if(score < this.looseScore) {
			throw new VisualizationException("score<looseScore");
		}
		this.score = score;
		this.updateWeights(); 
	}
	
}
