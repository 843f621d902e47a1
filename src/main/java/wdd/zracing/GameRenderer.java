package wdd.zracing;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.opengl.GLSurfaceView;
import android.opengl.GLUtils;
import android.util.Log;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class GameRenderer implements GLSurfaceView.Renderer {

	private static float carLLimit = 0.8f;
	private static float carRLimit = 3.2f;
	private static float carCenterPos = 2;

	private TexRoad road = new TexRoad();
	private TexCar car = new TexCar();
	private TexCar carPol = new TexCar();
	private TexObj obj1 = new TexObj();
	private TexObj obj2 = new TexObj();
	private TexObj obj3 = new TexObj();
	private TexObj obj4 = new TexObj();
	private TexObj obj5 = new TexObj();
	private TexObj textAr = new TexObj();
	private TexAlert busted = new TexAlert();
	private TexAlert destroy = new TexAlert();
	private boolean polAtivo;
	private boolean polIntro = true;
	private long loopStart = 0;
	private long loopEnd = 0;
	private long loopRunTime = 0;
	private float carCurrentPos = carCenterPos; // Middle
	private float roadYOffset = 0.0f;
	private float carSpeed = 0.0f;
	private float carFrenagem = 0.001f;
	private boolean carIntro = true;
	private float carDistancia = 0.0f;

	private float polDistancia = -1.0f;
	private float polCurrentPos = carCenterPos;

	private boolean bustedAtivo = false;
	private boolean destroyAtivo = false;

	private int objAtivo1 = 0;
	private int objAtivo2 = 0;
	private int objAtivo3 = 0;
	private int objAtivo4 = 0;
	private int objAtivo5 = 0;
	private float objCurrentPos1 = 12.0f; // Inicio
	private float objCurrentPos2 = 12.0f; // Inicio
	private float objCurrentPos3 = 12.0f; // Inicio
	private float objCurrentPos4 = 12.0f; // Inicio
	private float objCurrentPos5 = 12.0f; // Inicio
	private float objCurrentFaixa1 = 1.5f; // Inicio
	private float objCurrentFaixa2 = 1.5f; // Inicio
	private float objCurrentFaixa3 = 1.5f; // Inicio
	private float objCurrentFaixa4 = 1.5f; // Inicio
	private float objCurrentFaixa5 = 1.5f; // Inicio

	private float pontuacao = 0.0f;
	private float objNovo = 0.0f;
	private float objIntervalo = 10;
	/**
	 * Read once when the renderer is built, so Global.piloto must be set before that, and a car
	 * change needs a new renderer.
	 */
	private float carMaxSpeed = Global.piloto.getCarroMaxF();
	private float carAceleracao = Global.piloto.getCarroAce();

	public GameRenderer() {
		this.bustedAtivo = false;
		this.destroyAtivo = false;
	}

	@Override
	public void onDrawFrame(GL10 gl) {
		try {
			// Pads each frame to a 16 ms budget, about 60 frames per second, by sleeping for
			// whatever the last frame's work, loopRunTime, leaves of it.
			if (loopRunTime < Global.GAME_THREAD_FPS_SLEEP) {
				Thread.sleep(Global.GAME_THREAD_FPS_SLEEP - loopRunTime);
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		loopStart = System.currentTimeMillis();

		// clear color and depth buffers
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);

		// Update road yCurrent
		ScrollRoad(); // Logica

		// Draw road

		DrawRoad(gl);
		// Draw Car
		DrawCar(gl);
		// All quads sit at depth 0 and the depth test is GL_LEQUAL, so call order decides layering
		// and each later draw covers the earlier ones.
		DrawCarPol(gl);
		Velocimetro(gl);
		Pontuacao(gl);

		DrawObj1(gl);
		DrawObj2(gl);
		DrawObj3(gl);
		DrawObj4(gl);
		DrawObj5(gl);

		DrawBusted(gl);
		DrawDestroy(gl);
		// Game logic runs after drawing, so collisions are tested against positions the draw calls
		// just moved; finish clears GAME_PLAY and stops this block, and the volumes it mutes stay
		// muted, from the next frame on.
		if (Global.GAME_PLAY) { // Logica
			soundCar();
			colisao();
			MoveObj();
			MoveCar();
		}
		// make it so png's alpha value is used
		gl.glEnable(GL10.GL_BLEND);
		// Blending is set again every frame so it stays on for the next frame's draws.
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		loopEnd = System.currentTimeMillis();
		loopRunTime = loopEnd - loopStart;

	}

	private void soundCar() {
		// Som do carro
		float pcarv = carSpeed / this.carMaxSpeed;

		if (Global.bdd.getSomI(1) == 0) {
			pcarv = 0;
		}
		Global.soundCarThread.setVolume(pcarv, pcarv);

		// Som da policia
		float pcarPolv = this.polDistancia / 0.6f;

		if (Global.bdd.getSomI(1) == 0) {
			pcarPolv = 0;
		}
		Global.soundPolThread.setVolume(pcarPolv, pcarPolv);
	}

	private void ScrollRoad() {

		switch (Global.PLAYER_ACTION) {
		case Global.CONTROL_RELEASED:
			// Coasting slows by carAceleracao per frame, so speed can dip below zero for one frame
			// before the else branch resets it to 0.
			if (this.carSpeed > 0) {
				this.roadYOffset += carSpeed;
				this.carSpeed -= this.carAceleracao;
			} else {
				this.carSpeed = 0.0f;
			}
			// Coasting always lets the police gain, twice as fast as when driving off the road.
			polDistancia += 0.02f;
			break;
		case Global.ACCELERATOR_PRESSED:

			// Keeps the texture offset in [0, 1): on a frame that reaches 1 the road wraps back by
			// 1 instead of advancing.
			if (roadYOffset < 1.0) {
				this.roadYOffset += carSpeed;
				if (carSpeed < carMaxSpeed) {
					// The road is 0.9 to 3.1 wide, which is 0.1 inside the steering limits;
					// outside it the car brakes instead of accelerating.
					if (((carLLimit + 0.1f < carCurrentPos) && (carCurrentPos < carRLimit - 0.1f))) {
						this.carSpeed += carAceleracao;
						if (polAtivo) {
							this.polDistancia += 0.01f;
						}
					} else {
						this.carSpeed -= this.carFrenagem / 2.0f;
						if (polAtivo) {
							this.polDistancia += 0.01f;
						}
						if (carSpeed < carAceleracao) {
							// Keeps an off-road car from stalling: speed never drops below ten
							// acceleration steps.
							carSpeed = carAceleracao * 10;
						}
					}
				} else {
					// Only full speed on the road makes the police fall back.
					if (((carLLimit + 0.1f < carCurrentPos) && (carCurrentPos < carRLimit - 0.1f))) {
						if (polAtivo) {
							this.polDistancia -= 0.01f;
						}
					} else {
						this.carSpeed -= this.carFrenagem / 2.0f;
						// This also runs with the police inactive, but DrawCarPol puts
						// polDistancia back to -1 every frame while polAtivo is false.
						this.polDistancia += 0.01f;
						if (carSpeed < carAceleracao) {
							carSpeed = carAceleracao * 10;
						}
					}
				}
			} else {
				this.roadYOffset -= 1;
			}

			break;
		}

	}

	private void DrawRoad(GL10 gl) {
		// Reset matrix
		gl.glMatrixMode(GL10.GL_MODELVIEW);// Define a Projeção Atual como a Matriz ModelView
		gl.glLoadIdentity(); // Reseta a matriz
		gl.glPushMatrix();
		// Scale Matrix
		gl.glScalef(1f, 1f, 1f); // As imagens passadas seta que estão em POT (PowerOfTwo). Para escalar corretamente utilizar 2.0f.
		// Translate Matrix
		gl.glTranslatef(0f, 0f, 0f); // movendo a primeira posicao do quadrado para zero;
		// Set Y Texture
		gl.glMatrixMode(GL10.GL_TEXTURE); // No modelo da Matrix com texturas, a textura é passada linha horizontal por linha horizontal.
		gl.glLoadIdentity(); // Reseta a matriz
		// Translate using texture
		gl.glTranslatef(0f, this.roadYOffset, 0f);
		// Draw road
		road.draw(gl);
		gl.glPopMatrix();
		gl.glLoadIdentity();
	}

	private void colisao() {
		// A hit needs the object's lateral position within 0.45 of the car and its height between
		// 0.8 and 2.54. More than one hit in a frame calls finish more than once; only the first
		// ends the run.
		if (((objCurrentFaixa1 + 0.45f) > carCurrentPos) && ((objCurrentFaixa1 - 0.45f) < carCurrentPos) && objCurrentPos1 <= 2.54f && objCurrentPos1 >= 0.8f) {
			this.destroyAtivo = true;
			finish((int)Math.floor(pontuacao));
		}
		if (((objCurrentFaixa2 + 0.45f) > carCurrentPos) && ((objCurrentFaixa2 - 0.45f) < carCurrentPos) && objCurrentPos2 <= 2.54f && objCurrentPos2 >= 0.8f) {
			this.destroyAtivo = true;
			finish((int)Math.floor(pontuacao));
		}
		if (((objCurrentFaixa3 + 0.45f) > carCurrentPos) && ((objCurrentFaixa3 - 0.45f) < carCurrentPos) && objCurrentPos3 <= 2.54f && objCurrentPos3 >= 0.8f) {
			this.destroyAtivo = true;
			finish((int)Math.floor(pontuacao));
		}
		if (((objCurrentFaixa4 + 0.45f) > carCurrentPos) && ((objCurrentFaixa4 - 0.45f) < carCurrentPos) && objCurrentPos4 <= 2.54f && objCurrentPos4 >= 0.8f) {
			this.destroyAtivo = true;
			finish((int)Math.floor(pontuacao));
		}
		if (((objCurrentFaixa5 + 0.45f) > carCurrentPos) && ((objCurrentFaixa5 - 0.45f) < carCurrentPos) && objCurrentPos5 <= 2.54f && objCurrentPos5 >= 0.8f) {
			this.destroyAtivo = true;
			finish((int)Math.floor(pontuacao));
		}
		if (this.polDistancia > 0.6f) {
			this.bustedAtivo = true;
			Global.policiaBusted = 1;
			finish((int)Math.floor(pontuacao));

		}
	}

	private void Velocimetro(GL10 gl) {
		DrawTextArea(gl, 1.15f, 5.5f);

		// desenha o texto em um bitmap
		Bitmap bitmap = Bitmap.createBitmap(128, 128, Bitmap.Config.ARGB_4444);
		Canvas canvas = new Canvas(bitmap);

		// limpa o bitmap com alfa == transparente
		bitmap.eraseColor(0);

		Paint p = new Paint();
		p.setTextSize(25);
		p.setAntiAlias(true);
		p.setARGB(0xff, 0xff, 0xff, 0xff);
		p.setTextAlign(Paint.Align.LEFT);
		p.setTextScaleX(1.f);

		// velocidade: speed*carroMaxI/maxSpeed

		int velocidade = Math.round((this.carSpeed * Global.piloto.getCarroMaxI()) / this.carMaxSpeed);
		 if(velocidade > Global.piloto.getCarroMaxI()){
			 velocidade = Global.piloto.getCarroMaxI();
		 }

		String s = String.valueOf(velocidade) + "Km/h";

		// Pads to three digits: 45 becomes "045Km/h" and 7 becomes "007Km/h". The second check
		// overrides the first.
		if (velocidade < 100) {
			s = "0" + String.valueOf(velocidade) + "Km/h";
		}
		if (velocidade < 10) {
			s = "00" + String.valueOf(velocidade) + "Km/h";
		}

		// Mirrors the canvas vertically about its centre so the text is not upside down once the
		// bitmap is used as a GL texture.
		canvas.scale(1, -1, 64, 64);
		canvas.drawText(s, 0, 22, p);

		// Replaces level 0 of whichever 2D texture is bound at this point. It must run on the GL
		// thread.
		GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);

		bitmap.recycle();

	}

	private void Pontuacao(GL10 gl) {
		DrawTextArea(gl, 1.15f, 5.5f);

		// desenha o texto em um bitmap
		Bitmap bitmap = Bitmap.createBitmap(128, 128, Bitmap.Config.ARGB_4444);
		Canvas canvas = new Canvas(bitmap);

		// limpa o bitmap com alfa == transparente
		bitmap.eraseColor(0);

		Paint p = new Paint();
		p.setTextSize(15);
		p.setAntiAlias(true);
		p.setARGB(0xff, 0xff, 0xff, 0xff);
		p.setTextAlign(Paint.Align.LEFT);
		p.setTextScaleX(1.f);

		float velocidade = (this.carSpeed * Global.piloto.getCarroMaxI()) / this.carMaxSpeed;

		// Distance grows by displayed speed / 1000 per frame. At 100 km/h that is 0.1 per frame,
		// about 6 per second at 60 frames per second.
		pontuacao += (velocidade / 1000f);
		String s = "Distância: " + (int) pontuacao + "Km";
		// The police join once the whole distance reaches 7.
		if ((int) pontuacao > 6) {
			this.polAtivo = true;
		}
		canvas.scale(1, -1, 64, 64);
		canvas.drawText(s, 0, 64, p);

		GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);

		bitmap.recycle();

	}

	private void MoveObj() {
		int sorte = 0;
		// A spawn is due each time the distance passes objNovo. The threshold then moves on by
		// objIntervalo, which shrinks from 10 to 2 as the distance grows past 200 up to 1000.
		if (this.objNovo < pontuacao) {
			this.objNovo += this.objIntervalo;
			// Math.random() is in [0, 1), so sorte is 1 to 5. It stays 0 on frames with no spawn
			// due.
			sorte = (int) (1 + 5 * Math.random());
		}
		if (this.pontuacao > 200) {
			this.objIntervalo = 9;
		}
		if (this.pontuacao > 300) {
			this.objIntervalo = 7;
		}
		if (this.pontuacao > 400) {
			this.objIntervalo = 5;
		}
		if (this.pontuacao > 600) {
			this.objIntervalo = 4;
		}
		if (this.pontuacao > 800) {
			this.objIntervalo = 3;
		}
		if (this.pontuacao > 1000) {
			this.objIntervalo = 2;
		}

		// Verificar se individual existe
		if (this.objAtivo1 == 0 && sorte == 1) {
			this.objAtivo1 = 1;
		} else if (this.objAtivo2 == 0 && sorte == 2) {
			this.objAtivo2 = 1;
		} else if (this.objAtivo3 == 0 && sorte == 3) {
			this.objAtivo3 = 1;
		} else if (this.objAtivo4 == 0 && sorte == 4) {
			this.objAtivo4 = 1;
		} else if (this.objAtivo5 == 0 && sorte == 5) {
			this.objAtivo5 = 1;
		}
		if (this.objAtivo1 == 1) {
			// Reaching -1 puts the object back at 12 in a random lane, 1.5 or 2.5, and makes it
			// inactive. The subtraction below still applies on that frame, so it waits slightly
			// below 12.
			if (objCurrentPos1 <= -1.0) {
				objCurrentPos1 = 12.0f;
				if (Math.floor(Math.random() * 2) == 1) {
					this.objCurrentFaixa1 = 1.5f;
				} else {
					this.objCurrentFaixa1 = 2.5f;
				}
				this.objAtivo1 = 0;
			}
			// Each object falls at its own multiple of carSpeed, 4.1 to 4.5, so objects spread
			// apart over time.
			objCurrentPos1 -= 4.1f * carSpeed;

		}
		if (this.objAtivo2 == 1) {
			if (objCurrentPos2 <= -1.0) {
				objCurrentPos2 = 12.0f;
				if (Math.floor(Math.random() * 2) == 1) {
					this.objCurrentFaixa2 = 1.5f;
				} else {
					this.objCurrentFaixa2 = 2.5f;
				}

				this.objAtivo2 = 0;
			}
			objCurrentPos2 -= 4.2f * carSpeed;

		}
		if (this.objAtivo3 == 1) {
			if (objCurrentPos3 <= -1.0) {
				objCurrentPos3 = 12.0f;
				if (Math.floor(Math.random() * 2) == 1) {
					this.objCurrentFaixa3 = 1.5f;
				} else {
					this.objCurrentFaixa3 = 2.5f;
				}
				
				this.objAtivo3 = 0;
			}
			objCurrentPos3 -= 4.3f * carSpeed;
		}
		if (this.objAtivo4 == 1) {
			if (objCurrentPos4 <= -1.0) {
				objCurrentPos4 = 12.0f;
				if (Math.floor(Math.random() * 2) == 1) {
					this.objCurrentFaixa4 = 1.5f;
				} else {
					this.objCurrentFaixa4 = 2.5f;
				}
				
				this.objAtivo4 = 0;
			}
			objCurrentPos4 -= 4.4f * carSpeed;
		}
		if (this.objAtivo5 == 1) {
			if (objCurrentPos5 <= -1.0) {
				objCurrentPos5 = 12.0f;
				if (Math.floor(2 * Math.random()) == 1) {
					this.objCurrentFaixa5 = 1.5f;
				} else {
					this.objCurrentFaixa5 = 2.5f;
				}
				
				this.objAtivo5 = 0;
			}
			objCurrentPos5 -= 4.5f * carSpeed;
		}
	}

	private void DrawBusted(GL10 gl) {
		if (this.bustedAtivo) {
			gl.glMatrixMode(GL10.GL_MODELVIEW);
			gl.glLoadIdentity();
			gl.glPushMatrix();
			// Scale Matrix
			gl.glScalef(0.9f, Global.getProportionateHeight(0.9f), 0.25f);
			// Translate Matrix
			gl.glTranslatef(0.05f, 0.2f, 0f);
			// Set Y Texture
			gl.glMatrixMode(GL10.GL_TEXTURE);
			gl.glLoadIdentity();
			// Translate using texture
			gl.glTranslatef(0, 0, 0);
			// Draw alert
			busted.draw(gl);
			gl.glPopMatrix();
			gl.glLoadIdentity();
		}
	}

	private void DrawDestroy(GL10 gl) {
		if (this.destroyAtivo) {
			gl.glMatrixMode(GL10.GL_MODELVIEW);
			gl.glLoadIdentity();
			gl.glPushMatrix();
			// Scale Matrix
			gl.glScalef(0.9f, Global.getProportionateHeight(0.9f), 0.25f);
			// Translate Matrix
			gl.glTranslatef(0.05f, 0.25f, 0f);
			// Set Y Texture
			gl.glMatrixMode(GL10.GL_TEXTURE);
			gl.glLoadIdentity();
			// Translate using texture
			gl.glTranslatef(0, 0, 0);
			// Draw alert
			destroy.draw(gl);
			gl.glPopMatrix();
			gl.glLoadIdentity();
		}
	}

	private void DrawObj1(GL10 gl) {
		gl.glMatrixMode(GL10.GL_MODELVIEW);// Define a Projeção Atual como a
											// Matriz ModelView
		gl.glLoadIdentity(); // Reseta a matriz
		gl.glPushMatrix();
		// Scale Matrix
		gl.glScalef(0.2f, Global.getProportionateHeight(0.2f), 0.15f); // As
																		// imagens
																		// passadas
																		// seta
																		// que
																		// estão
																		// em
																		// POT
																		// (PowerOfTwo).
																		// Para
																		// escalar
																		// corretamente
																		// utilizar
																		// 2.0f.
		// Translate Matrix
		if (this.objAtivo1 == 1) {
			if (carCurrentPos > objCurrentFaixa1) {
				objCurrentFaixa1 += 0.003f;
			} else {
				objCurrentFaixa1 -= 0.003f;
			}
		}
		gl.glTranslatef(objCurrentFaixa1, objCurrentPos1, 0f); // movendo a primeira
														// posicao do quadrado
														// para zero;
		// Set Y Texture
		gl.glMatrixMode(GL10.GL_TEXTURE); // No modelo da Matrix com texturas, a
											// textura é passada linha horizontal
											// por linha horizontal.
		gl.glLoadIdentity(); // Reseta a matriz
		// Draw obj
		obj1.draw(gl);
		gl.glPopMatrix();
		gl.glLoadIdentity();
	}

	private void DrawObj2(GL10 gl) {
		gl.glMatrixMode(GL10.GL_MODELVIEW);// Define a Projeção Atual como a
											// Matriz ModelView
		gl.glLoadIdentity(); // Reseta a matriz
		gl.glPushMatrix();
		// Scale Matrix
		gl.glScalef(0.2f, Global.getProportionateHeight(0.2f), 0.15f); // As
																		// imagens
																		// passadas
																		// seta
																		// que
																		// estão
																		// em
																		// POT
																		// (PowerOfTwo).
																		// Para
																		// escalar
																		// corretamente
																		// utilizar
																		// 2.0f.
		// Translate Matrix
		if (this.objAtivo2 == 1) {
			if (carCurrentPos > objCurrentFaixa2) {
				objCurrentFaixa2 += 0.004f;
			} else {
				objCurrentFaixa2 -= 0.004f;
			}
		}
		gl.glTranslatef(objCurrentFaixa2, objCurrentPos2, 0f); // movendo a primeira
														// posicao do quadrado
														// para zero;
		// Set Y Texture
		gl.glMatrixMode(GL10.GL_TEXTURE); // No modelo da Matrix com texturas, a
											// textura é passada linha horizontal
											// por linha horizontal.
		gl.glLoadIdentity(); // Reseta a matriz
		// Draw obj
		obj2.draw(gl);
		gl.glPopMatrix();
		gl.glLoadIdentity();
	}

	private void DrawObj3(GL10 gl) {
		gl.glMatrixMode(GL10.GL_MODELVIEW);// Define a Projeção Atual como a
											// Matriz ModelView
		gl.glLoadIdentity(); // Reseta a matriz
		gl.glPushMatrix();
		// Scale Matrix
		gl.glScalef(0.2f, Global.getProportionateHeight(0.2f), 0.15f); // As
																		// imagens
																		// passadas
																		// seta
																		// que
																		// estão
																		// em
																		// POT
																		// (PowerOfTwo).
																		// Para
																		// escalar
																		// corretamente
																		// utilizar
																		// 2.0f.
		// Translate Matrix
		if (this.objAtivo3 == 1) {
			if (carCurrentPos > objCurrentFaixa3) {
				objCurrentFaixa3 += 0.005f;
			} else {
				objCurrentFaixa3 -= 0.005f;
			}
		}
		gl.glTranslatef(objCurrentFaixa3, objCurrentPos3, 0f); // movendo a primeira
														// posicao do quadrado
														// para zero;
		// Set Y Texture
		gl.glMatrixMode(GL10.GL_TEXTURE); // No modelo da Matrix com texturas, a
											// textura é passada linha horizontal
											// por linha horizontal.
		gl.glLoadIdentity(); // Reseta a matriz
		// Draw obj
		obj3.draw(gl);
		gl.glPopMatrix();
		gl.glLoadIdentity();
	}

	private void DrawObj4(GL10 gl) {
		gl.glMatrixMode(GL10.GL_MODELVIEW);// Define a Projeção Atual como a
											// Matriz ModelView
		gl.glLoadIdentity(); // Reseta a matriz
		gl.glPushMatrix();
		// Scale Matrix
		gl.glScalef(0.2f, Global.getProportionateHeight(0.2f), 0.15f); // As
																		// imagens
																		// passadas
																		// seta
																		// que
																		// estão
																		// em
																		// POT
																		// (PowerOfTwo).
																		// Para
																		// escalar
																		// corretamente
																		// utilizar
																		// 2.0f.
		// Translate Matrix
		if (this.objAtivo4 == 1) {
			if (carCurrentPos > objCurrentFaixa4) {
				objCurrentFaixa4 += 0.0055f;
			} else {
				objCurrentFaixa4 -= 0.0055f;
			}
		}
		gl.glTranslatef(objCurrentFaixa4, objCurrentPos4, 0f); // movendo a primeira
														// posicao do quadrado
														// para zero;
		// Set Y Texture
		gl.glMatrixMode(GL10.GL_TEXTURE); // No modelo da Matrix com texturas, a
											// textura é passada linha horizontal
											// por linha horizontal.
		gl.glLoadIdentity(); // Reseta a matriz
		// Draw obj
		obj4.draw(gl);
		gl.glPopMatrix();
		gl.glLoadIdentity();
	}

	private void DrawObj5(GL10 gl) {
		gl.glMatrixMode(GL10.GL_MODELVIEW);// Define a Projeção Atual como a
											// Matriz ModelView
		gl.glLoadIdentity(); // Reseta a matriz
		gl.glPushMatrix();
		// Scale Matrix
		gl.glScalef(0.2f, Global.getProportionateHeight(0.2f), 0.15f); // As
																		// imagens
																		// passadas
																		// seta
																		// que
																		// estão
																		// em
																		// POT
																		// (PowerOfTwo).
																		// Para
																		// escalar
																		// corretamente
																		// utilizar
																		// 2.0f.
		// Translate Matrix
		if (this.objAtivo5 == 1) {
			if (carCurrentPos > objCurrentFaixa5) {
				objCurrentFaixa5 += 0.006f;
			} else {
				objCurrentFaixa5 -= 0.006f;
			}
		}
		gl.glTranslatef(objCurrentFaixa5, objCurrentPos5, 0f); // movendo a primeira
														// posicao do quadrado
														// para zero;
		// Set Y Texture
		gl.glMatrixMode(GL10.GL_TEXTURE); // No modelo da Matrix com texturas, a
											// textura é passada linha horizontal
											// por linha horizontal.
		gl.glLoadIdentity(); // Reseta a matriz
		// Draw obj
		obj5.draw(gl);
		gl.glPopMatrix();
		gl.glLoadIdentity();
	}

	/**
	 * Move car according
	 * to the accelerometer tilt.
	 */
	private void MoveCar() {

		switch (Global.PLAYER_ACTION) {

		case Global.CONTROL_RELEASED:
			break;
		case Global.ACCELERATOR_PRESSED:

			// Tilt within ±0.5 is a dead zone. A tilt of 5 moves the car 0.1 per frame, and
			// positive X steers left.
			if (Global.SENSORE_ACCELEROMETER_X > 0.5) {
				// tilt to the left
				if (carCurrentPos > carLLimit) {
					// The limit is only enforced on the frame after it is crossed, so the car can
					// overshoot it by one step.
					carCurrentPos -= (float) Global.SENSORE_ACCELEROMETER_X / 50;
				} else {
					carCurrentPos = carLLimit;
				}
			} else if (Global.SENSORE_ACCELEROMETER_X < -0.5) {
				// tilt to the right
				if (carCurrentPos < carRLimit) {
					carCurrentPos -= (float) Global.SENSORE_ACCELEROMETER_X / 50;
				} else {
					carCurrentPos = carRLimit;
				}
			}

			break;
		}
	}

	private void DrawCar(GL10 gl) {

		// Reset matrix
		gl.glMatrixMode(GL10.GL_MODELVIEW);
		gl.glLoadIdentity();
		gl.glPushMatrix();
		// Scale Matrix
		gl.glScalef(0.2f, Global.getProportionateHeight(0.2f), 0.15f);
		
		// The intro slides the car up from 0 to 1.5 in steps of 0.01, about 150 frames, and only
		// once it is moving faster than 0.002.
		if (this.carIntro && carSpeed > 0.002f ) {
			if(this.carDistancia <1.5f){
				this.carDistancia += 0.01f;
			}else{
				this.carIntro = false;
			}
		}
		
		// MoveCar
		gl.glTranslatef(carCurrentPos, this.carDistancia, 0f);
		// Set Y Texture
		gl.glMatrixMode(GL10.GL_TEXTURE);
		gl.glLoadIdentity();
		// Translate using texture
		gl.glTranslatef(0, 0, 0);
		// Draw car
		car.draw(gl);
		gl.glPopMatrix();
		gl.glLoadIdentity();
	}

	private void DrawCarPol(GL10 gl) {

		if (this.polAtivo) {
			// Reset matrix
			gl.glMatrixMode(GL10.GL_MODELVIEW);
			gl.glLoadIdentity();
			gl.glPushMatrix();
			// Scale Matrix
			gl.glScalef(0.2f, Global.getProportionateHeight(0.2f), 0.15f);
			if (polIntro) {
				if (this.polDistancia < 0.4f) {
					this.polDistancia += 0.02f;
				} else {
					this.polIntro = false;
				}
			}

			// The police start steering toward the side opposite the car. An active object then
			// overrides this by lane, and the highest-numbered active object wins.
			String lado = "d";
			if (this.carCurrentPos >= 2.0f) {
				lado = "e";
			}
			if (this.objAtivo1 == 1) {
				// ocupado
				if (this.objCurrentFaixa1 >= 2.0f) {
					lado = "e";
				} else {
					lado = "d";
				}
			}
			if (this.objAtivo2 == 1) {
				// ocupado
				if (this.objCurrentFaixa2 >= 2.0f) {
					lado = "e";
				} else {
					lado = "d";
				}
			}
			if (this.objAtivo3 == 1) {
				// ocupado
				if (this.objCurrentFaixa3 >= 2.0f) {
					lado = "e";
				} else {
					lado = "d";
				}
			}
			if (this.objAtivo4 == 1) {
				// ocupado
				if (this.objCurrentFaixa4 >= 2.0f) {
					lado = "e";
				} else {
					lado = "d";
				}
			}
			if (this.objAtivo5 == 1) {
				// ocupado
				if (this.objCurrentFaixa5 >= 2.0f) {
					lado = "e";
				} else {
					lado = "d";
				}
			}
			if (lado == "e") {
				// The police stay between 1.3 and 2.7, 0.5 inside the car's limits.
				if (this.polCurrentPos > carLLimit + 0.5f) {
					this.polCurrentPos -= 0.01f;
				}
			} else {
				if (this.polCurrentPos < carRLimit - 0.5f) {
					this.polCurrentPos += 0.01f;
				}
			}
			gl.glTranslatef(this.polCurrentPos, this.polDistancia, 0f);

			// Set Y Texture
			gl.glMatrixMode(GL10.GL_TEXTURE);
			gl.glLoadIdentity();
			// Translate using texture
			gl.glTranslatef(0, 0, 0);
			// Draw car
			carPol.draw(gl);
			gl.glPopMatrix();
			gl.glLoadIdentity();
		} else {
			// While inactive, the police are held at -1, out of view.
			this.polDistancia = -1.0f;
		}
	}

	private void DrawTextArea(GL10 gl, Float x, Float h) {
		gl.glMatrixMode(GL10.GL_MODELVIEW);// Define a Projeção Atual como a
											// Matriz ModelView
		gl.glLoadIdentity(); // Reseta a matriz
		gl.glPushMatrix();
		// Scale Matrix
		gl.glScalef(0.25f, Global.getProportionateHeight(0.25f), 0.25f); // As
																			// imagens
																			// passadas
																			// seta
																			// que
																			// estão
																			// em
																			// POT
																			// (PowerOfTwo).
																			// Para
																			// escalar
																			// corretamente
																			// utilizar
																			// 2.0f.
		// Translate Matrix
		gl.glTranslatef(x, h, 0f); // movendo a primeira posicao do quadrado
									// para zero;
		// Set Y Texture
		gl.glMatrixMode(GL10.GL_TEXTURE); // No modelo da Matrix com texturas, a
											// textura é passada linha horizontal
											// por linha horizontal.
		gl.glLoadIdentity(); // Reseta a matriz
		// Translate using texture
		gl.glTranslatef(0, 0, 0);
		// Draw text area
		textAr.draw(gl);
		gl.glPopMatrix();
		gl.glLoadIdentity();
	}

	/**
	 * Textures are loaded here because a GL context must exist. This runs again whenever the
	 * context is recreated.
	 */
	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		// Enable Texture Mapping
		gl.glEnable(GL10.GL_TEXTURE_2D);
		gl.glClearDepthf(1.0f);
		gl.glEnable(GL10.GL_DEPTH_TEST);
		gl.glDepthFunc(GL10.GL_LEQUAL);
		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		// Load Texture into GL
		road.loadTexture(gl, Global.piloto.getPista(), Global.context);
		car.loadTexture(gl, Global.piloto.getCarro(), Global.context);
		carPol.loadTexture(gl, R.drawable.policia, Global.context);
		obj1.loadTexture(gl, R.drawable.obj_car1, Global.context);
		obj2.loadTexture(gl, R.drawable.obj_car2, Global.context);
		obj3.loadTexture(gl, R.drawable.obj_car3, Global.context);
		obj4.loadTexture(gl, R.drawable.obj_car4, Global.context);
		obj5.loadTexture(gl, R.drawable.obj_car5, Global.context);
		busted.loadTexture(gl, R.drawable.preso, Global.context);
		destroy.loadTexture(gl, R.drawable.bateu, Global.context);
		textAr.loadTexture(gl, R.drawable.transparente, Global.context);
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		// save the width
		Global.GAME_SCREEN_WIDTH = width;
		Global.GAME_SCREEN_HEIGHT = height;
		// Define the Viewport
		gl.glViewport(0, 0, width, height);

		// Select The Projection Matrix
		gl.glMatrixMode(GL10.GL_PROJECTION);
		gl.glLoadIdentity(); // Reset The Projection Matrix
		// Define the size of the viewport - will match to the bottom of the
		// screen.
		gl.glOrthof(0f, 1f, 0f, 1f, -1f, 1f);

	}

	private void finish(int distancia) {
		if (!Global.GAME_PLAY) return;
		Global.GAME_PLAY = false;

		// Integer division drops the last digit, then the car's multiplier applies. For example,
		// 137 gives base 13, and with a multiplier of 1.5 that makes 19. A distance below 10 still
		// earns 1 point.
		int base = distancia / 10;
		Global.Pontos = (int) (base * Global.piloto.getCarroExtraP());

		if (Global.Pontos == 0) {
			Global.Pontos = 1;
		}
		Log.i("wteste", "Pontos = " + base + " novo:" + Global.Pontos);

		Global.Distancia = distancia;
		Global.piloto.setMoeda(Global.Pontos);

		Global.soundCarThread.setVolume(0, 0);
		Global.soundPolThread.setVolume(0, 0);

	}
}
