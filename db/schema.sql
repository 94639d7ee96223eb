-- Schema and tables for the entities in package database (Alarm, Bruker, Maaler, Temperatur).
CREATE SCHEMA IF NOT EXISTS temperatur;

CREATE TABLE IF NOT EXISTS temperatur.maaler (
	maalernavn VARCHAR(255) PRIMARY KEY,
	gatenavn VARCHAR(255),
	aktiv BOOLEAN NOT NULL DEFAULT FALSE,
	kritiskvarsling BOOLEAN NOT NULL DEFAULT FALSE,
	tempgrense INTEGER NOT NULL DEFAULT 0
);

CREATE TABLE IF NOT EXISTS temperatur.temperatur (
	id SERIAL PRIMARY KEY,
	temperatur DOUBLE PRECISION NOT NULL,
	maalernavn VARCHAR(255),
	dato DATE,
	tid TIME,
	tidspunkt TIMESTAMP
);

CREATE TABLE IF NOT EXISTS temperatur.alarm (
	id SERIAL PRIMARY KEY,
	maalernavn VARCHAR(255),
	dato DATE,
	tid TIME,
	varsel INTEGER
);

CREATE TABLE IF NOT EXISTS temperatur.bruker (
	mobil INTEGER PRIMARY KEY,
	fornavn VARCHAR(255),
	etternavn VARCHAR(255),
	epost VARCHAR(255),
	passord VARCHAR(255)
);
