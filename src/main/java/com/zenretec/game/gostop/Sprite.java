/*
 * Moves a sprite in a straight line toward a target at a fixed speed: moveTo computes a per-frame
 * velocity, and logic, called once per frame, steps along it and snaps onto the target.
 */
package com.zenretec.game.gostop;

import android.graphics.Canvas;

// 애니메이션 카드를 위한 스프라이트!
// mVx mVy는 각각 x,y축으로 지금 이동중인 속도
// mSpeed 카드가 앞으로 움직이는 속도 상수
public class Sprite
{	
	float z;
	float x;
	float y;
	int width;
	int height;
	boolean mIsMoving;
	
	
	int mDstX;
	int mDstY;
	float	mVx;
	float	mVy;
	int 	mSrcX;
	int mSrcY;
	float	mSpeed;
	
	Sprite()
	{
	}
	
	public void draw(Canvas c)
	{
	}

	void logic()
	{
		if(!mIsMoving)
			return;
		else
		{
			// A negative product means the next position lies past the target, on the far side
			// from the start; going from x 0 to 10, a step to 12 gives (0-10)*(12-10) = -20.
			float nextX = x + mVx;
			float nextY = y + mVy;
			
			// 다음 위치가 목적지를 지나치면 목적지에서 멈춘다
			if((mSrcY-mDstY)*(nextY-mDstY)<0 
			||(mSrcX-mDstX)*(nextX-mDstX)<0)
			{
				x = mDstX;
				y = mDstY;
				mVx = mVy = 0;
				mIsMoving = false;
				
			}else
			{	
				x += mVx; y += mVy;
			}
		}
	}
	void init()
	{
		x = 0; y = 0; z = 0;
		width = 0; height = 0;
		mIsMoving = false;
	
		mDstX = 0; mDstY = 0;
		mVx = 0; mVy = 0;
		mSrcX = 0; mSrcY = 0;
		mSpeed = 0;
	}
	
	boolean isAlive()
	{
		return true;
	}
	
	void moveTo(int dstX,int dstY) {
		mIsMoving = true;
		
		mDstX = dstX; mDstY = dstY;
		mSrcX = (int)x; mSrcY = (int)y;
		
		// Velocity is mSpeed along the unit direction: from (0,0) to (30,40) at speed 5, distance
		// 50 gives mVx 3 and mVy 4; with speed 0, mIsMoving stays true but nothing moves.
		float distance = (float)Math.sqrt((x-mDstX)*(x-mDstX) + (y-mDstY)*(y-mDstY));
		if(distance == 0)
			mIsMoving = false;
		else{
			mVx = mSpeed*(mDstX-x)/distance;
			mVy = mSpeed*(mDstY-y)/distance;
		}
	}
	
	void setPos(int x,int y,int z)
	{
		this.x = x;
		this.y = y;
		this.z = z;
	}
	
	void setSpeed(float s)
	{
		mSpeed = s;
	}
	void setSize(int w,int h)
	{
		width = w;
		height = h;
	}
}
