/*
 * Wraps one java.util.Random, seeded or not. It builds bounded values by drawing again until the
 * result falls in range. The array helper and pickOne both rely on getNextInt(max).
 */
package utils;

import java.util.Random;

public class GenerateNumbers {
	private Random randomNumber;

	public GenerateNumbers() {
		randomNumber = new Random();
	}

	public GenerateNumbers(int seed) {
		randomNumber = new Random(seed);
	}

	public GenerateNumbers(int seed, int min) {
		randomNumber = new Random(seed);
	}

	public int getNextInt() {
		int number = randomNumber.nextInt();
		return(number);
	}

	public int getNextInt(int max) {
		int number = 0;
		// Zero is drawn again, so results lie in 1..max, and max must be at least 1.
		while(number < 1) {
			number = randomNumber.nextInt(max+1);
		}

		return(number);
	}

	public int getNextInt(int max, int min) {
		int number = 0;
		// Non-positive draws are repeated, so min=-2, max=3 yields only 1..3.
		while(number < 1) {
			number = min+randomNumber.nextInt(max-min+1);
		}

		return(number);
	}

	public int getNegativeNextInt(int min) {
		int number = 0;
		while(number < 1) {
			number = randomNumber.nextInt(min+1);
		}

		return(-1*number);
	}

	public double getNextDouble(int max) {
		int number = 0;
		double tempNumber = 0;
		double finalNumber = 0;
		while(number < 1) {
			number = randomNumber.nextInt(max+1);
		}

		//Gera a parte decimal
		while(tempNumber < 1) {
			// The tenths digit is 1..9, so integer part 3 with digit 7 gives 3.7.
			tempNumber = randomNumber.nextInt(10);
		}

		tempNumber = tempNumber / 10.0;

		finalNumber = number+tempNumber;
		return(finalNumber);
	}

	public double getNextDouble(double min, double max) {
		double number = max+1;
		// With min 0.01 and max 19.9 this gives 19.9*r+0.01, drawn again when it is 19.9 or more,
		// so the result is in [0.01, 19.9).
		while(number >= max) {
			number = max*randomNumber.nextDouble();
			number += min;
		}
		return(number);
	}

	public int getNextTime(int max) {
		int number = 0;
		// Results lie in 5..max, so max must be at least 5.
		while(number < 5) {
			number = randomNumber.nextInt(max+1);
		}

		return(number);
	}

  /**
	 * Retorna uma das opcoes de valores possíveis
	 *
	 * @param values  : Vetor de opções
	 * @return        : Índice de uma opção deste vetor
	 */
	public int getNextInt(int[] values) {
		int size = values.length;
		int val = getNextInt(size);
		// getNextInt(size) returns 1..size, so subtracting 1 gives an index 0..size-1. The array
		// must not be empty.
		return(val - 1);
	}

	public <E> E pickOne(E first, E second) {
	  // This returns 1 or 2 with equal chance, and only 2 selects second.
	  int res = getNextInt(2);
	  if(res == 2) {
	  	return second;
	  }
	  return first;
	}
}
